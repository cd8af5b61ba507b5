// Stand-in for Fabric's Kit (a crash-report service: a plain stand-in): a part that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
