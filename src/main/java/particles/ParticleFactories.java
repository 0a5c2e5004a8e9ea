/*
 * Gives factories a nested ParticleFactory type that adds nothing to the particle system's own.
 */
package particles;

/**
 * The factories' other home: its ParticleFactory is the particle system's.
 */
public final class ParticleFactories {
    public abstract static class ParticleFactory extends ParticleSystem.ParticleFactory {
    }
}
