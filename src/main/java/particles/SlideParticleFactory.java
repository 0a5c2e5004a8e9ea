/*
 * Factory that answers each request with a new SlideParticle, passing all five arguments straight
 * through.
 */
package particles;

public final class SlideParticleFactory extends ParticleFactories.ParticleFactory {
    @Override
    public final BaseParticle createParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        return new SlideParticle(textures, sizes, colors, type, modes);
    }
}
