/*
 * Factory hook that always builds an InterpolatedParticle, passing movementType as its kind and
 * sizeVariants as its kind scales.
 */
package particles;

public final class DefaultParticleFactory extends ParticleSystem.ParticleFactory {
    @Override
    public final BaseParticle createParticle(int[] intensities, int[] frames, int[] resourceIds, int movementType, int[] sizeVariants) {
        return new InterpolatedParticle(intensities, frames, resourceIds, movementType, sizeVariants);
    }
}
