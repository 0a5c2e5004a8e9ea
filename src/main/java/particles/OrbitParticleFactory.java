/*
 * Factory that answers each request with a new BorderParticle, passing all five arguments straight
 * through.
 */
package particles;

public final class OrbitParticleFactory extends ParticleFactories.ParticleFactory {
    @Override
    public final BaseParticle createParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        return new BorderParticle(textures, sizes, colors, type, modes);
    }
}
