// Stand-in for an obfuscated role type of Tink's shaded protobuf that util.compat.CompatHelper only names.
package com.google.crypto.tink.shaded.protobuf;

public interface c0_2 {
}
