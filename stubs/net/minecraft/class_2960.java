// Stand-in for the host (Minecraft 1.20), not its code: an identifier, namespace and path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
