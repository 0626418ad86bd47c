#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and makes R with aapt.
set -e
FRAMEWORK_RES="$1"
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES=""
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  mkdir -p $T/aar-x/$n
  unzip -q -o "$a" -d $T/aar-x/$n
  [ ! -f $T/aar-x/$n/classes.jar ] || unzip -q -o $T/aar-x/$n/classes.jar -d $T/classes -x 'META-INF/*' || true
  [ ! -d $T/aar-x/$n/res ] || RES="$RES -S $T/aar-x/$n/res"
done
for a in $T/test-aar/*.aar; do
  mkdir -p $T/aar-x/test
  unzip -q -o "$a" classes.jar -d $T/aar-x/test
  unzip -q -o $T/aar-x/test/classes.jar -d $T/test-classes -x 'META-INF/*' || true
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -J $T/generated-sources/r -F $T/resources.ap_ -S src/main/res $RES \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:com.caldroid
