#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources through Debian's aapt (v1): R classes for
# every package whose code reads R, the resource file that Robolectric loads, and the
# test_config.properties through which Robolectric finds both.
# Usage: aapt.sh <repository root> <app module's target folder>
set -euo pipefail
root=$1
target=$2
aars="$root/aars/target/aar-res"
framework=/usr/share/android-framework-res/framework-res.apk
# Packages of this app's own code that read an R class of their own.
own="com.hanlin.app generated.resources.member generated.resources.level app.modules.store base res resource
com.ixvovo.mmrmbase com.ixvovo.mmrmcouponactivity com.ixvovo.mmrmhome com.ixvovo.mmrmmember
com.ixvovo.mmrmmenu com.ixvovo.mmrmmission com.ixvovo.mmrmnews com.ixvovo.mmrmpoint
com.ixvovo.mmrmpointactivity com.ixvovo.mmrmreward com.ixvovo.mmrmservice com.ixvovo.mmrmstore"

args=(-S "$root/src/main/res")
packages=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
packages+=($own)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${args[@]}" -A "$root/src/main/assets" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -n 1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$package
PROPS
