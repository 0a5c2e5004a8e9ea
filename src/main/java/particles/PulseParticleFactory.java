/*
 * Gives ParticleSystem a ParticleFactory that yields PulseParticle instances; the factory has no
 * fields, so one instance can serve every spawn.
 */
package particles;

/**
 * Always builds a PulseParticle, passing every argument through unchanged.
 */
public final class PulseParticleFactory extends ParticleSystem.ParticleFactory {

  @Override
  public BaseParticle create(int[] widthFactors, int[] heightFactors, int[] sizeFactors, int fadeIdx, int[] radiusFactors) {
    return new PulseParticle(widthFactors, heightFactors, sizeFactors, fadeIdx, radiusFactors);
  }
}
