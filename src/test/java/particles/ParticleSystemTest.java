/*
 * Robolectric tests that drive ParticleSystem, either through a particle factory or with one
 * particle class, and check particle fields just after start, after simulated time, and whether
 * drawing paints pixels. Every test builds its system through started, which constructs it from
 * the app's resources with fixed arrays and a 480 by 800 frame, then calls start. Time advances in
 * milliseconds through update, either directly or in 16 ms frames through run, and draw renders to
 * a bitmap canvas. factoryOf wraps a supplier so a test can hand the system one particle class,
 * often with its duration pinned, and first reads the particle back from index 0 of getParticles.
 * An ended particle shows as a rise in getReplacedCount, while a looping one stays the same object
 * with a small elapsed time.
 */
package particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.model.creative.launcher.R;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric runs the Android classes on the JVM, and the native graphics mode makes Canvas
 * drawing fill real pixels; paints reads those pixels, so it depends on this mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleSystemTest {
    /**
     * Passed unchanged as the first, second and bitmap-id arrays to every system and particle;
     * BITMAPS holds drawable resource ids from the app's R class.
     */
    static final int[] FIRST = {50, 60};
    static final int[] SECOND = {100};
    static final int[] BITMAPS = {R.drawable.particle_circle, R.drawable.particle_square};
    /**
     * The frame size given to start; the assertions expect positions centred on the frame, so x
     * bounds read as -240 to 240 and y bounds as -400 to 400.
     */
    static final int WIDTH = 480;
    static final int HEIGHT = 800;

    /**
     * Adapts a supplier to ParticleFactory, so a test can pick the particle class and preset its
     * fields before the system takes it.
     */
    static ParticleSystem.ParticleFactory factoryOf(Supplier<BaseParticle> maker) {
        return new ParticleSystem.ParticleFactory() {
            @Override
            public BaseParticle makeParticle(int[] first, int[] second, int[] bitmapIds) {
                // The arrays the system passes in are ignored; the supplier builds its particle
                // from the test's own constants instead.
                return maker.get();
            }
        };
    }

    /**
     * Builds a system holding count particles of the given type and factors, which may be null,
     * then starts it; the tests read particles only after this call.
     */
    static ParticleSystem started(ParticleSystem.ParticleFactory factory, int count, int type, int[] factors) {
        ParticleSystem system = new ParticleSystem(RuntimeEnvironment.getApplication().getResources(), factory, count,
                FIRST, SECOND, BITMAPS, type, factors);
        system.start(WIDTH, HEIGHT);
        return system;
    }

    /** Runs frames of 16 ms for the given time, drawing every 20th, and returns the system. */
    static ParticleSystem run(ParticleSystem system, long millis) {
        // One canvas is reused for every drawn frame and its pixels are never read, so these draws
        // only exercise drawing while time runs.
        Canvas canvas = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        // The loop runs ceil(millis / 16) frames, so time can overshoot: 2500 ms gives 157 frames
        // and 2512 ms of updates, while 8000 gives exactly 500 frames.
        for (long t = 0, frame = 0; t < millis; t += 16, frame++) {
            system.update(16);
            // Frames 0, 20, 40 and so on are drawn, so even a one-frame run draws once.
            if (frame % 20 == 0) {
                system.draw(canvas);
            }
        }
        return system;
    }

    /** Draws the particles on a blank frame and tells whether any pixel was painted. */
    static boolean paints(ParticleSystem system) {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        system.draw(new Canvas(frame));
        int[] pixels = new int[WIDTH * HEIGHT];
        frame.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        for (int pixel : pixels) {
            // Any channel counts, alpha included, so an opaque black pixel also makes this true.
            if (pixel != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The particle at index 0 of getParticles; reading it again after time runs shows whether it
     * was swapped for another object.
     */
    static BaseParticle first(ParticleSystem system) {
        return system.getParticles().get(0);
    }

    /**
     * Starts a one-particle system and keeps only its particle, for tests that check the particle
     * without running the system.
     */
    static BaseParticle one(ParticleSystem.ParticleFactory factory, int type, int[] factors) {
        return first(started(factory, 1, type, factors));
    }

    @Test
    public void interpolatedParticleLoopsItsFixedLife() {
        ParticleSystem system = started(new DefaultParticleFactory(), 1, 0, new int[] {20});
        InterpolatedParticle particle = (InterpolatedParticle) first(system);
        assertEquals(10000, particle.duration);
        assertTrue(paints(system));
        // 2500 ms runs as 157 frames, 2512 ms in all, when the rotation is expected at -15 degrees
        // within half a degree.
        run(system, 2500);
        assertEquals(-15.0f, particle.getRotation(), 0.5f);
        // 500 more frames bring the total to 10512 ms, past the 10000 ms life; the same object
        // staying first with elapsed under 1000 means it restarted its cycle, about 512 ms ago,
        // instead of being replaced.
        run(system, 8000);
        assertSame(particle, first(system));
        assertTrue(particle.elapsed < 1000);
    }

    @Test
    public void pulseParticlesInModeOneSitAtRandomPointsAndDriftUp() {
        // Six particles, so the anyMatch below can tell random start points from one shared point.
        ParticleSystem system = started(new PulseParticleFactory(), 6, 1, new int[] {10, 30});
        PulseParticle particle = (PulseParticle) first(system);
        assertEquals(10000, particle.totalDuration);
        assertEquals(144, particle.size);
        assertTrue(system.getParticles().stream().anyMatch(other -> ((PulseParticle) other).startX != particle.startX));
        // With WIDTH 480 the band is -240 to -168, 72 pixels wide at the left edge, half the 144
        // size.
        assertTrue(particle.startX >= -WIDTH / 2 && particle.startX <= -WIDTH / 2 + 72);
        // The drift velocity lies between 0 and -72 and is never positive.
        assertTrue(particle.startVelocityY <= 0 && particle.startVelocityY > -72);
        assertTrue(paints(system));
        // 1008 ms is exactly 63 frames, by which time alpha is expected at full.
        run(system, 1008);
        assertEquals(1.0f, particle.getAlpha(), 0f);
    }

    @Test
    public void borderParticleWalksTheBorderAndEnds() {
        ParticleSystem system = started(new OrbitParticleFactory(), 1, 0, new int[] {10});
        BorderParticle particle = (BorderParticle) first(system);
        assertEquals(8000, particle.totalDuration);
        assertEquals(256, particle.size);
        // The start point lies within 64 pixels of the frame border: |x| at least 176 or |y| at
        // least 336.
        assertTrue(Math.abs(particle.getX()) >= WIDTH / 2 - 64 || Math.abs(particle.getY()) >= HEIGHT / 2 - 64);
        run(system, 1000);
        assertTrue(paints(system));
        float x = particle.getX();
        system.update(16);
        // A single 16 ms frame moves x by under one pixel, so the particle does not jump along x
        // between frames.
        assertEquals(x, particle.getX(), 1.0f);
        // 7100 ms runs as 444 frames, 7104 ms; with the earlier 1008 and 16 ms the total of 8128
        // ms passes the 8000 ms life, and exactly one replacement is counted.
        run(system, 7100);
        assertEquals(1, system.getReplacedCount());
    }

    @Test
    public void slideParticleCrossesFromLeftToRight() {
        ParticleSystem system = started(new SlideParticleFactory(), 1, 0, new int[] {10});
        SlideParticle particle = (SlideParticle) first(system);
        // The start lies beyond the left edge, x below -240, and the end mirrors it across the
        // centre.
        assertTrue(particle.startX < -WIDTH / 2);
        assertEquals(-particle.startX, particle.endX, 0f);
        run(system, 1000);
        assertTrue(paints(system));
    }

    @Test
    public void wobbleParticleInModeOneNeverEnds() {
        // Type 2 from the trail factory yields a WobbleParticle in mode 1.
        ParticleSystem system = started(new TrailParticleFactory(), 1, 2, new int[] {10});
        WobbleParticle particle = (WobbleParticle) first(system);
        assertEquals(1, particle.mode);
        assertTrue(paints(system));
        // 20000 ms is exactly 1250 frames, yet the particle stays first, its angle stays within
        // one turn and it steps by half a degree.
        run(system, 20000);
        assertSame(particle, first(system));
        assertTrue(Math.abs(particle.angle) <= 360.5f);
        assertEquals(Math.abs(particle.angleStep), 0.5f, 0f);
    }

    @Test
    public void spinParticle2OfKindOneTurnsOnceBackwards() {
        // All checks here read the state at start; no time is run.
        ParticleSystem system = started(new WaveParticleFactory(), 1, 1, new int[] {10, 20});
        SpinParticle2 particle = (SpinParticle2) first(system);
        assertTrue(paints(system));
        assertEquals(2, particle.variant);
        assertEquals(-360.0f, particle.endRotation, 0f);
        assertEquals(20000, particle.lifetime);
        assertEquals(1.0f, particle.getAlpha(), 0f);
    }

    @Test
    public void variantFactoryReachesBothOfItsForms() {
        // Same factory and type as the next system, but null factors give kind 0 while factors
        // give kind 1, so the factors choose the form.
        VariantParticle plain = (VariantParticle) one(new VariantFactory(), 1, null);
        assertEquals(0, plain.kind);
        ParticleSystem indexedSystem = started(new VariantFactory(), 1, 1, new int[] {10, 20});
        VariantParticle indexed = (VariantParticle) first(indexedSystem);
        assertEquals(1, indexed.kind);
        // The radius comes from the width: (int) (480 * 0.2f) = 96.
        assertEquals((int) (WIDTH * 0.2f), indexed.radius);
        assertTrue(paints(indexedSystem));
        ParticleSystem system = started(new VariantFactory(), 1, 0, null);
        VariantParticle particle = (VariantParticle) first(system);
        assertTrue(paints(system));
        float x = particle.getX();
        float y = particle.getY();
        // One 1000 ms update must change x or y, and the rotation must differ from zero.
        system.update(1000);
        assertTrue(particle.getX() != x || particle.getY() != y);
        assertNotEquals(0.0f, particle.getRotation(), 0f);
        // 7104 ms more brings the total to 8104 ms, by which exactly one replacement is counted.
        run(system, 7100);
        assertEquals(1, system.getReplacedCount());
    }

    @Test
    public void fadeParticleFreezesItsLastEighthAndRepeats() {
        // Both durations are pinned to 1000, so the last eighth spans 875 to 1000 ms.
        ParticleSystem system = started(factoryOf(() -> {
            FadeParticle particle = new FadeParticle(FIRST, SECOND, BITMAPS);
            particle.minDuration = particle.maxDuration = 1000;
            return particle;
        }), 1, 0, null);
        FadeParticle particle = (FadeParticle) first(system);
        // 896 ms, 56 frames, lies past 875, inside the last eighth, so x is read after it froze.
        run(system, 896);
        float x = particle.positionX;
        // Six more frames reach 992 ms, still within the life, and x must not have moved.
        run(system, 96);
        assertEquals(x, particle.positionX, 0f);
        // Two more frames reach 1024 ms; the same particle with elapsed under 100 has restarted,
        // about 24 ms in.
        run(system, 32);
        assertSame(particle, first(system));
        assertTrue(particle.elapsed < 100);
    }

    @Test
    public void jitterParticleTakesOneOfFourSizes() {
        ParticleSystem system = started(factoryOf(() -> new JitterParticle(FIRST, SECOND, BITMAPS)), 1, 0, null);
        JitterParticle particle = (JitterParticle) first(system);
        assertTrue(java.util.Arrays.asList(0.1f, 0.3f, 0.5f, 0.7f).contains(particle.scale));
        assertTrue(particle.totalDuration >= 2000 && particle.totalDuration <= 3000);
        // Forcing randomFactor to 0.05 before 160 ms (10 frames) must give scale 0.1, the smallest
        // of the four sizes.
        particle.randomFactor = 0.05f;
        run(system, 160);
        assertEquals(0.1f, particle.scale, 0f);
    }

    @Test
    public void randomParticleTakesOneOfThreeLooks() {
        RandomParticle particle = (RandomParticle) one(factoryOf(() -> new RandomParticle(FIRST, SECOND, BITMAPS)), 0, null);
        assertTrue(java.util.Arrays.asList(4.0f, 0.4f, 0.3f).contains(particle.scale));
        assertTrue(particle.totalDuration >= 2000 && particle.totalDuration <= 4500);
    }

    @Test
    public void scaleParticleStaysPutAndEndsStrictlyAfterItsLife() {
        ParticleSystem system = started(factoryOf(() -> {
            ScaleParticle particle = new ScaleParticle(FIRST, SECOND, BITMAPS);
            particle.minDuration = particle.maxDuration = 1000;
            return particle;
        }), 1, 0, null);
        ScaleParticle particle = (ScaleParticle) first(system);
        float x = particle.positionX;
        // An update of exactly the 1000 ms life neither moves the particle nor ends it.
        system.update(1000);
        assertEquals(x, particle.positionX, 0f);
        assertEquals(0, system.getReplacedCount());
        // One more millisecond passes the life and the particle is replaced, so it ends only once
        // time exceeds its duration.
        system.update(1);
        assertEquals(1, system.getReplacedCount());
    }

    @Test
    public void floatParticleKeepsItsAlphaAndColumnAndEndsPastTheEdge() {
        ParticleSystem system = started(factoryOf(() -> new FloatParticle(FIRST, SECOND, BITMAPS)), 1, 0, null);
        FloatParticle particle = (FloatParticle) first(system);
        float alpha = particle.getAlpha();
        float x = particle.curX;
        assertTrue(alpha >= 0.3f && alpha < 1.0f);
        // The starting offset is 1.3 times half the height: 1.3 * 400 = 520.
        assertEquals(1.3f * HEIGHT / 2, particle.offsetYStart, 0.01f);
        system.update(particle.duration / 2);
        assertEquals(alpha, particle.getAlpha(), 0f);
        assertEquals(x, particle.curX, 0f);
        // Setting curY one unit below getLimitY is enough for isFinished, without running any
        // time.
        particle.curY = particle.getLimitY() - 1;
        assertTrue(particle.isFinished());
    }

    @Test
    public void switchParticleVariantsSetTheirOwnDurationsAndScale() {
        // The maker pins both durations to 500, yet after start they read 4000 and 10000, so
        // variant 2 overrides them with its own range once the supplier returns.
        SwitchParticle two = (SwitchParticle) one(factoryOf(() -> {
            SwitchParticle particle = new SwitchParticle(2, FIRST, SECOND, BITMAPS);
            particle.minDuration = particle.maxDuration = 500;
            return particle;
        }), 0, null);
        assertEquals(4000, two.minDuration);
        assertEquals(10000, two.maxDuration);
        assertEquals(1.0f, two.resizeFactor, 0f);
        assertTrue(two.spinEnd >= 0 && two.spinEnd < 1800);
        SwitchParticle one = (SwitchParticle) one(factoryOf(() -> new SwitchParticle(1, FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(1.5f, one.resizeFactor, 0f);
    }

    @Test
    public void typedParticleSizesByVariant() {
        // Variant 0 starts invisible, at alpha 0, and getDrawSize returns its 120 pixel size as
        // is.
        TypedParticle zero = (TypedParticle) one(factoryOf(() -> new TypedParticle(0, FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(120, zero.pixelSize);
        assertEquals(120.0f, zero.getDrawSize(), 0f);
        assertEquals(0.0f, zero.getAlpha(), 0f);
        TypedParticle one = (TypedParticle) one(factoryOf(() -> new TypedParticle(1, FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(2.0f, one.getSpreadX(), 0f);
        assertEquals(one.baseSize, one.sizeStart, 0f);
        assertEquals(0.0f, one.sizeEnd, 0f);
    }

    @Test
    public void bezierParticleRunsFromTopToBottom() {
        ParticleSystem system = started(factoryOf(() -> {
            BezierParticle particle = new BezierParticle(FIRST, SECOND, BITMAPS);
            particle.minDuration = particle.maxDuration = 1000;
            return particle;
        }), 1, 0, null);
        BezierParticle particle = (BezierParticle) first(system);
        // Pinned to 1000 ms, y starts at +400 and reaches -400 after one 1000 ms update.
        assertEquals(HEIGHT / 2.0f, particle.posY, 0.01f);
        system.update(1000);
        assertEquals(-HEIGHT / 2.0f, particle.posY, 0.01f);
        assertEquals(1.0f, particle.getAlpha(), 0f);
        // Unlike ScaleParticle, an update of exactly its 1000 ms life already counts one
        // replacement here.
        assertEquals(1, system.getReplacedCount());
    }

    @Test
    public void fadingParticleModeZeroEntersFromTheLeft() {
        FadingParticle particle = (FadingParticle) one(factoryOf(() -> new FadingParticle(0, FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(3000, particle.minDuration);
        assertEquals(8000, particle.maxDuration);
        // offsetX1 lies between -1.5 and -0.4 half-widths: from -360 up to, but not including,
        // -96.
        assertTrue(particle.offsetX1 >= -1.5f * WIDTH / 2 && particle.offsetX1 < -0.4f * WIDTH / 2);
        assertEquals(1.0f, particle.zoom, 0f);
    }

    @Test
    public void spinParticleModeZeroSweepsAndRepeats() {
        ParticleSystem system = started(factoryOf(() -> new SpinParticle(0, FIRST, SECOND, BITMAPS)), 1, 0, null);
        SpinParticle particle = (SpinParticle) first(system);
        // The sweep runs from the left edge at -240 to the right edge at 240.
        assertEquals(-WIDTH / 2.0f, particle.offsetX1, 0f);
        assertEquals(WIDTH / 2.0f, particle.offsetX2, 0f);
        assertTrue(particle.scaleX >= 0.5f && particle.scaleX < 1.0f);
        // 14100 ms runs as 882 frames, 14112 ms, and the first particle is still the same object.
        run(system, 14100);
        assertSame(particle, first(system));
    }

    @Test
    public void bezierParticle2FallsThroughTheHeight() {
        BezierParticle2 particle = (BezierParticle2) one(factoryOf(() -> new BezierParticle2(FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(HEIGHT / 2.0f, particle.startY, 0f);
        assertEquals(-HEIGHT / 2.0f, particle.endY, 0f);
        assertTrue(particle.lifetime >= 6000 && particle.lifetime <= 12000);
    }

    @Test
    public void fadingParticle2FacesWhereItFlies() {
        FadingParticle2 particle = (FadingParticle2) one(factoryOf(() -> new FadingParticle2(FIRST, SECOND, BITMAPS)), 0, null);
        // The heading of the path in degrees, atan2 of dy over dx, which the start and end
        // rotations must both equal.
        float direction = (float) Math.toDegrees(Math.atan2(particle.endY - particle.startY, particle.endX - particle.startX));
        assertEquals(direction, particle.startRotation, 0.01f);
        assertEquals(particle.startRotation, particle.endRotation, 0f);
        assertEquals(1.0f, particle.scaleX, 0f);
    }

    @Test
    public void wanderParticleEndsAtTheOrigin() {
        WanderParticle particle = (WanderParticle) one(factoryOf(() -> new WanderParticle(FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(0.0f, particle.endX, 0f);
        assertEquals(0.0f, particle.endY, 0f);
        assertEquals(particle.startZ, particle.endZ, 0f);
        assertEquals(0.0f, particle.scaleY, 0f);
    }

    @Test
    public void modesThatLeaveTheirSizeDrawAboutTheirBitmapsSize() {
        // Each maker runs with type 0 and null factors; the loop checks that its draw size falls
        // in (0, 64] and that it paints within 24 steps of 500 ms.
        for (Supplier<BaseParticle> maker : java.util.List.<Supplier<BaseParticle>>of(
                () -> new WobbleParticle(FIRST, SECOND, BITMAPS), () -> new SpinParticle2(1, FIRST, SECOND, BITMAPS),
                () -> new TypedParticle(1, FIRST, SECOND, BITMAPS), () -> new VariantParticle(1, FIRST, SECOND, BITMAPS))) {
            ParticleSystem system = started(factoryOf(maker), 1, 0, null);
            BaseParticle particle = first(system);
            // The class name labels each failure, since this one test covers four classes.
            String name = particle.getClass().getSimpleName();
            assertTrue(name, particle.getDrawSize() > 0 && particle.getDrawSize() <= 64);
            boolean painted = false;
            // Stepping stops at the first painted frame, so a particle that starts invisible gets
            // up to 12000 ms to show.
            for (int time = 0; time < 12000 && !painted; time += 500) {
                system.update(500);
                painted = paints(system);
            }
            assertTrue(name, painted);
        }
    }

    @Test
    public void edgeParticleRisesFromTheBottom() {
        EdgeParticle particle = (EdgeParticle) one(factoryOf(() -> new EdgeParticle(FIRST, SECOND, BITMAPS)), 0, null);
        assertEquals(HEIGHT / 2.0f, particle.getY(), 0f);
        // update is called on the particle itself, not the system, so only its own motion is
        // checked: y must fall below 400 within 1000 ms.
        particle.update(1000);
        assertTrue(particle.getY() < HEIGHT / 2.0f);
    }
}
