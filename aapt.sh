#!/bin/sh
# Run by Maven in generate-sources with the AARs it resolved, ':'-separated. Unpacks each AAR and
# puts its classes in target/classes, then has Debian's aapt make R for the app and for every
# library with resources, and target/guzheng.apk, the resources that Robolectric loads.
set -e
mkdir -p target/aar target/classes target/generated-sources/r
res="" packages=""
for aar in $(echo "$1" | tr ':' ' '); do
  dir=target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    # aapt v1 rejects <id name=.../> and format= on attrs of the android namespace.
    [ ! -d "$dir/res" ] || find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
  [ ! -d "$dir/res" ] || res="$res -S $dir/res"
  [ ! -s "$dir/R.txt" ] || packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "${packages#:}" -F target/guzheng.apk
