/*
 * Empty Flutter host activity; all of its behavior comes from FlutterActivity.
 */
package com.example.win;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
