/*
 * Computes one date field as an Integer from epoch milliseconds and a Chronology.
 */
package datefield;

import chronology.Chronology;

/**
 * Works out one field of a date from its time in milliseconds since the epoch.
 */
public interface FieldResolver {
    Integer resolve(Long millis, Chronology chronology);
}
