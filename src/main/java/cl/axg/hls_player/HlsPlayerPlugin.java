/*
 * Connects a Flutter method channel named "hls_player" to native Android playback screens. On
 * engine attach it keeps the application context and registers itself as the handler. onMethodCall
 * dispatches by method name: two methods start a player activity with intent extras, one reads the
 * current link from ZappingActivity's static fields, and two finish an open activity. Detaching
 * clears the context and handler references.
 */
package cl.axg.hls_player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class HlsPlayerPlugin implements MethodChannel.MethodCallHandler, FlutterPlugin {


  private MethodChannel channel;
  private EventChannel eventChannel;
  private Context context;


  /**
   * The stored context is the one later passed to every Intent and startActivity call in
   * onMethodCall.
   */
  private void setupChannel(Context context,  BinaryMessenger messenger) {
    this.context = context;
    channel = new MethodChannel(messenger, "hls_player");
    channel.setMethodCallHandler(this);

  }



  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    setupChannel(flutterPluginBinding.getApplicationContext(), flutterPluginBinding.getBinaryMessenger());
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    context = null;
    channel.setMethodCallHandler(null);
    channel = null;
    // the event channel is never created by setupChannel
    if (eventChannel != null) {
      eventChannel.setStreamHandler(null);
    }
    eventChannel = null;
  }


  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {


    ///metodo para reproducir solo video
    if (call.method.equals("initializeVideo")) {
      String url = call.argument("url");
      // TextUtils.isEmpty is true for both null and "", so a missing or blank url is rejected
      // before any activity starts.
      if (TextUtils.isEmpty(url)) {
        result.error("Argumento invalido", "ha olvidado el parametro url", "se espera 1 string en formato URL de video HLS");
        return;
      }
      try {
        Intent i = new Intent(context, MainActivity.class);
        // The context is the application context, not an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("url", url);
        context.startActivity(i);
        result.success(url);
        return;
      } catch (Exception e) {
        Log.d("Catch error", e.getMessage());
        result.error("Catch error", e.getMessage(), null);
        return;
      }

    }


    if (call.method.equals("initializeZapping")) {
      String userAgentLog = null;
      try {
        String canales = call.argument("canales");
        // Assigning to a primitive unboxes the argument, so a missing playVideoAtIndex or
        // isSearchingItem throws a NullPointerException, which the catch below reports through
        // result.error.
        int playVideoAtIndex = call.argument("playVideoAtIndex");
        boolean isSearchingItem = call.argument("isSearchingItem");
        String urlEPG = call.argument("urlEPG");



        // There are three cases: the key is absent, present but null, or present with a value.
        // Only the last one sets the static StreamPlayer.userAgent, which keeps its value for
        // later calls.
        if(call.hasArgument("userAgent")){
          if(call.argument("userAgent")!=null){
            player.StreamPlayer.userAgent = call.argument("userAgent");
            userAgentLog = "value is: "+player.StreamPlayer.userAgent;
          }else{
            userAgentLog = "is empty";
          }
        }else{
          userAgentLog = "no exist";
        }

        Log.d("hls_player_userAgent", userAgentLog);


        Intent i = new Intent(context, ZappingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("canales", canales);
        i.putExtra("playVideoAtIndex", playVideoAtIndex);
        i.putExtra("isSearchingItem", isSearchingItem);
        i.putExtra("urlEPG", urlEPG);
        context.startActivity(i);
        result.success(canales);
        return;
      } catch (Exception e) {
        Log.d("hls_player", e.getMessage());
        result.error("Catch error", e.getMessage(), null);
        return;
      }

    }

    if (call.method.equals("getVideoLink")) {
      // The link comes from the channel list entry at the player's current media item index, for
      // example item 2 gives channels.get(2).getLink().
      String urlActual =  ZappingActivity.channels.get(ZappingActivity.player.getCurrentMediaItemIndex()).getLink();
      Log.d("hls_player", "video que se esta reproduciendo: " + urlActual);
      result.success(urlActual);
      return;
    }

    if (call.method.equals("closeZapping")) {
      Log.d("hls_player", "close Zapping");
      ZappingActivity.currentActivity.finish();
      result.success(true);
      return;
    }


    // Each earlier branch returns, so this else answers notImplemented for any unmatched method
    // name.
    if (call.method.equals("closeBuscador")) {
      Log.d("hls_player", "close Buscador");
      MainActivity.activeInstance.finish();
      result.success(true);

    } else {
      result.notImplemented();
    }

  }


}
