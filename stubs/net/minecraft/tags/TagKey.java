// Stand-in for Minecraft's TagKey: the id of a tag within one registry.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {

    private final ResourceLocation registry;
    private final ResourceLocation location;

    private TagKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** The tag of that registry with that id. */
    public static <T> TagKey<T> m_203882_(ResourceLocation registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> other && registry.equals(other.registry) && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }
}
