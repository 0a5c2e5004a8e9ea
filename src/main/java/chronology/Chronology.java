/*
 * Turns a month into the number of days that come before it in its year.
 */
package chronology;

import java.time.LocalDate;

/**
 * The ISO calendar: where each month starts within its year.
 */
public class Chronology {
    /**
     * The days of the year before the first day of the month (1 to 12): 0 for January, 31 for
     * February.
     */
    public int getDayOffset(int year, int month) {
        // LocalDate rejects a month outside 1 to 12; in a leap year March gives 31 + 29 = 60,
        // otherwise 59.
        return LocalDate.of(year, month, 1).getDayOfYear() - 1;
    }
}
