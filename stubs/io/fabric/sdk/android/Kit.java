// Stands in for io.fabric.sdk.android.Kit of Fabric (served only by Fabric's own repository):
// the type of what Fabric.with starts. Nothing is recorded here.
package io.fabric.sdk.android;

public abstract class Kit {
}
