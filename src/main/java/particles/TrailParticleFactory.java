/*
 * Factory that answers each request with a new WobbleParticle, passing all five arguments straight
 * through.
 */
package particles;

public final class TrailParticleFactory extends ParticleFactories.ParticleFactory {
    @Override
    public final BaseParticle createParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        return new WobbleParticle(textures, sizes, colors, type, modes);
    }
}
