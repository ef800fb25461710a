// Stand-in for the host (Fabric Loader), not its code: the side a class belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
