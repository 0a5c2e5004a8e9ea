/*
 * Factory that answers each request with a new SpinParticle2, passing all five arguments straight
 * through.
 */
package particles;

public final class WaveParticleFactory extends ParticleFactories.ParticleFactory {
    @Override
    public final BaseParticle createParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        return new SpinParticle2(textures, sizes, colors, type, modes);
    }
}
