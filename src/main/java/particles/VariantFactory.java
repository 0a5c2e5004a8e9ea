/*
 * Builds VariantParticle instances: plain requests get mode 0, and indexed requests go to the
 * constructor taking size and container indices.
 */
package particles;

public final class VariantFactory extends ParticleFactories.ParticleFactory {

	@Override
	public final BaseParticle makeParticle(int[] colors, int[] border, int[] shapeBitmaps) {
		return new VariantParticle(0, colors, border, shapeBitmaps);
	}

	@Override
	public final BaseParticle makeIndexedParticle(int[] colors, int[] border, int[] shapeBitmaps, int size, int[] containerIndices) {
		return new VariantParticle(colors, border, shapeBitmaps, size, containerIndices);
	}

}
