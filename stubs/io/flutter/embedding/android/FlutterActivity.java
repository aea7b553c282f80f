// Stand-in for Flutter's FlutterActivity (the Flutter engine is not served here): the host
// activity, a plain Activity with no engine in it.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
