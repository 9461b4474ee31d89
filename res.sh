# Unpacks the AARs; aapt builds R.
set -e
cd target
for f in dependency/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  sed -i 's/<id name=/<item type="id" name=/g' $d/res/values/values.xml 2>/dev/null || true
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p r
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
javac -d classes $(find r -name R.java)
