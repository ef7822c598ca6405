/*
 * Hosts a WebView that shows a 3D viewer served from a local HTTP server on HumanKit.port, and
 * relays messages from that page to a HumanEventListener. Loading takes two steps: loadHuman
 * stores the id and loads viewerFrame.html, then onPageFinished calls loadHumanUrl, which builds a
 * query string from uiOptions and points the page's 'embeddedHuman' element at it through injected
 * JavaScript. Page scripts call back through the inner JsBridge, registered as "HumanKitAndroid";
 * most handlers parse a JSON string with Gson, update the shared state objects (sceneData,
 * timeline, cameraState, uiOptionsState, annotationManager) and then notify the listener.
 * setInterface should be called before events arrive, because the handlers call the listener
 * directly.
 */
package com.pelrivo.humansdk;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HKHuman extends RelativeLayout {
    /**
     * Filled by readHumanInfo from the "webGlInfo" entry of the page's human info message; it
     * stays null until that message arrives.
     */
    public Map<String, Boolean> webGlInfo;
    /**
     * Created in both constructors before the WebView is set up, so bridge handlers always have a
     * target to update.
     */
    public SceneState sceneData;
    public Timeline timeline;
    public AnnotationManager annotationManager;
    public UiController uiOptionsState;
    public Camera cameraState;
    /**
     * Per-control visibility flags read only by loadHumanUrl; a control missing from the map
     * defaults to shown, and setUIoptions replaces the whole map.
     */
    private HashMap<UiControl, Boolean> uiOptions = new HashMap<>();


        /**
         * Found by id in the inflated human_layout and used for all page loads and script calls.
         */
        private WebView webView;
        private HumanEventListener listener;
        /**
         * Set by loadHuman and cleared to an empty string when about:blank finishes loading; while
         * empty, loadHumanUrl does nothing.
         */
        private String humanId;
        private Context context;


        class JsBridge
        {
            Context context;

            /**
             * Only the context is kept; it supplies the package name, the cache directory and the
             * means to start activities.
             */
            JsBridge(Context context, WebView webView)
            {
                this.context = context;
            }

            @JavascriptInterface
            public void postMessage(String messageString)
            {

            }

            @JavascriptInterface
            public String getBundleID()
            {
                // The result includes surrounding single quotes, so a package com.example.app is
                // returned as 'com.example.app'.
                return "'" + context.getPackageName() + "'";
            }

            @JavascriptInterface
            public void loadError()
            {
                System.out.println("$$$$$ caught load error!!!");
                // Called by the script that loadHumanUrl injects when the page has no
                // 'embeddedHuman' element. Reloading viewerFrame.html makes onPageFinished call
                // loadHumanUrl again, which retries the load.
                loadViewerFrame();
            }

            @JavascriptInterface
            public void sceneCaptureHandler(String dataString)
            {
                // The raw JSON string is kept as the scene id, and the same string is parsed into
                // a map for sceneData.
                sceneData.sceneId = dataString;
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                sceneData.sceneData = new Gson().fromJson(dataString, type);
                listener.onSceneCapture(dataString);
            }

            @JavascriptInterface
            public void returnImage(final String data)
            {
                // Strips a data URL prefix such as "data:image/png;base64," by keeping everything
                // after the first comma. With no comma, indexOf gives -1 and +1 gives 0, so the
                // whole string is decoded. Flag 0 is Base64.DEFAULT.
                String imageBase64 = data.substring(data.indexOf(",") + 1);
                byte[] imageBytes = Base64.decode(imageBase64, 0);
                // decodeByteArray returns null when the bytes are not a decodable image, and that
                // null is passed to the listener as is.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                listener.onScreenshot(bitmap);
            }

            @JavascriptInterface
            public void shareHandler(final String data)
            {
                String imageBase64 = data.substring(data.indexOf(",") + 1);
                byte[] imageBytes = Base64.decode(imageBase64, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                // Save bitmap to local storage
                Uri bmpUri = saveShareImage(bitmap);
                if (bmpUri == null) {
                    return;
                }

                // Create intent
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");

                // setFlags replaces any existing flags before NEW_TASK is added. The read grant
                // lets the receiving app open the FileProvider Uri, and NEW_TASK is needed because
                // the context may not be an Activity.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                context.startActivity(Intent.createChooser(shareIntent, "Share"));
            }

            @JavascriptInterface
            public void colorHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                String objectId = (String) dataMap.get("objectId");
                // The object id and the colour are both read from the same parsed map.
                ObjectColor color = sceneData.parseObjectColor(dataMap);
                listener.onObjectColor(objectId, color);
            }

            @JavascriptInterface
            public void cameraInfoHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Only refreshes cameraState. Unlike cameraUpdatedHandler, it does not notify the
                // listener.
                cameraState.parseCameraInfo(dataMap);
            }

            @JavascriptInterface
            public void cameraUpdatedHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                cameraState.parseCameraInfo(dataMap);
                listener.onCameraUpdated(cameraState);
            }


            @JavascriptInterface
            public void objectsShownHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Visibility is stored before the listener sees the map, so the listener can read
                // the updated sceneData.
                sceneData.updateVisibility(dataMap);
                listener.onObjectsShown(dataMap);
            }

            @JavascriptInterface
            public void objectsSelectedHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                // At runtime Gson builds a HashMap<String, Object>, and the declared Boolean type
                // is not checked. The loop unboxes each value as a Boolean, so every value must be
                // a JSON true or false. For example, {"heart":true,"lung":false} gives
                // onObjectSelected("heart") and onObjectDeselected("lung"), in HashMap iteration
                // order.
                Map<String, Boolean> dataMap = new Gson().fromJson(dataString, type);
                sceneData.updateSelection((Map) dataMap);
                for (String key : dataMap.keySet()) {
                    if (dataMap.get(key)) {
                        listener.onObjectSelected(key);
                    } else {
                        listener.onObjectDeselected(key);
                    }
                }
            }

            @JavascriptInterface
            public void sceneInfoHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                HashMap<String, Object> dataMap = new Gson().fromJson(dataString, type);
                sceneData.updateSceneInfo(dataMap);

                // After scene info is stored, a round of requests goes out for display,
                // background, camera, timeline and annotation state.
                getChapterInfo();
            }

            @JavascriptInterface
            public void sceneMetaHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                HashMap<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Metadata is applied first so that sceneData.title is set before it is cached in
                // HumanKit and passed to onSceneInit.
                sceneData.updateSceneMetadata(dataMap);
                timeline.parseChapters(dataMap);
                HumanKit.getInstance().cachedValue = sceneData.title;
                listener.onSceneInit(sceneData.title);
            }


            @JavascriptInterface
            public void timelineHandler(String dataString)
            {
                try
                {
                    // The payload is a bare JSON number. For example, "12.5" sets duration to 12.5
                    // and loop to true. Any exception, including one from the listener, is
                    // swallowed, and a payload that fails to parse leaves the timeline unchanged.
                    Type type = new TypeToken<Double>(){}.getType();
                    Double duration = new Gson().fromJson(dataString, type);
                    timeline.loop = true;
                    timeline.duration = duration;
                    listener.onTimelineUpdated(timeline);
                }
                catch (Exception exception)
                {

                }
            }

            @JavascriptInterface
            public void timelineCompleteHandler()
            {
                // Completion resets the timeline to a non-looping state with zero duration.
                timeline.loop = false;
                timeline.duration = 0.0;
                listener.onAnimationComplete();
            }

            @JavascriptInterface
            public void timelineInfoHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                timeline.updatePlaybackState(dataMap);
                listener.onTimelineUpdated(timeline);
            }

            @JavascriptInterface
            public void chaptersInfo(String dataString)
            {
                // Expects a JSON array of strings. The chapter list and map are rebuilt from
                // scratch, and idx records each chapter's position in the array.
                Type type = new TypeToken<ArrayList<String>>(){}.getType();
                ArrayList<String> chapterStrings = new Gson().fromJson(dataString, type);

                Integer idx = 0;
                timeline.chaptersById.clear();
                timeline.chapterIds.clear();
                for (String chapterString : chapterStrings) {
                    // id:::::title:::::subtitle
                    String[] stringParts = chapterString.split(":::::");
                    String chapterId = "";
                    if (stringParts.length > 0) {
                        chapterId = stringParts[0];
                    }
                    String chapterTitle = "";
                    if (stringParts.length > 1) {
                        chapterTitle = stringParts[1];
                    }
                    String chapterSubtitle = "";
                    if (stringParts.length > 2) {
                        chapterSubtitle  = stringParts[2];
                    }

                    Chapter chapter = new Chapter(chapterId, chapterTitle, chapterSubtitle, idx, false, false, 0.0);
                    // If an id appears twice, the map keeps the later chapter but chapterIds lists
                    // the id twice.
                    timeline.chaptersById.put(chapterId, chapter);
                    timeline.chapterIds.add(chapterId);
                    idx++;
                }
            }


            @JavascriptInterface
            public void humanHandler()
            {

            }

            @JavascriptInterface
            public void chapterHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Gson parses JSON numbers as Double, so each value is floored to an int index;
                // for example, 2.0 becomes chapter 2. Both keys must be present as numbers.
                Double previousChapterValue = (Double) dataMap.get("previousChapter");
                Integer previousChapter = (int) Math.floor(previousChapterValue);;
                Double currentChapterValue = (Double) dataMap.get("currentChapter");
                Integer currentChapter = (int) Math.floor(currentChapterValue);
                Double time = (Double) dataMap.get("time");

                // The requests sent here are answered later through other handlers, so the lookup
                // below uses the chapter list already held.
                getChapterInfo();

                // An index beyond the known chapters is ignored, with no transition event.
                // Otherwise the chapter at that position becomes current and its id is reported.
                if (timeline.chapterIds.size() > currentChapter) {
                    String chapterId = timeline.chapterIds.get(currentChapter);
                    Chapter chapter = timeline.chaptersById.get(chapterId);
                    timeline.currentChapter = chapter;

                    listener.onChapterTransition(chapterId);
                }



            }

            @JavascriptInterface
            public void chapterTransition(String dataString)
            {

            }

            @JavascriptInterface
            public void onObjectSelected(String objectId)
            {
                listener.onObjectSelected(objectId);
                // After reporting the selection, asks sceneData to request fresh scene info from
                // the page.
                sceneData.requestSceneInfo();
            }

            @JavascriptInterface
            public void onObjectDeselected(String objectId)
            {
                listener.onObjectDeselected(objectId);
            }


            @JavascriptInterface
            public void uiGetDisplayHandler(String displayDataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(displayDataString, type);
                // The display payload is handed to uiOptionsState; the listener is not notified.
                uiOptionsState.parseControls(dataMap);
            }

            @JavascriptInterface
            public void uiGetBackgroundHandler(String displayDataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(displayDataString, type);
                uiOptionsState.parseBackground(dataMap);
            }

            @JavascriptInterface
            public void pickHandler(String pickDataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(pickDataString, type);
                // Gson represents the nested "position" object as a LinkedTreeMap holding x, y and
                // z as Doubles. The array is ordered x, y, z, and a pick without a position
                // reports nothing.
                Map pos = (LinkedTreeMap) dataMap.get("position");
                if (pos != null)
                {
                    double[] position = {(Double)pos.get("x"), (Double)pos.get("y"), (Double)pos.get("z")};
                    String objectId = (String) dataMap.get("objectId");
                    listener.onObjectPicked(objectId, position);
                    // The listener hears about the pick before sceneData updates that object's
                    // state.
                    sceneData.updateObjectState(objectId);
                }
            }

            @JavascriptInterface
            public void xrayEnabledHandler()
            {
                // The enabled and disabled handlers share one listener method, told apart by the
                // boolean.
                listener.onXrayEnabled(true);
            }


            @JavascriptInterface
            public void xrayDisabledHandler()
            {
                listener.onXrayEnabled(false);
            }




            @JavascriptInterface
            public void moduleLoaded()
            {
                // Reports the id that loadHuman stored, not anything sent by the page.
                listener.onModelLoaded(humanId);
            }

            @JavascriptInterface
            public void sceneRestoredHandler()
            {
                listener.onSceneRestore();
            }

            @JavascriptInterface
            public void annotationsCreatedHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // The id returned by addAnnotation is the one reported to the listener.
                String annotationId = annotationManager.addAnnotation(dataMap);
                listener.onAnnotationCreated(annotationId);
            }

            @JavascriptInterface
            public void annotationsDestroyedHandler(String removeDataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(removeDataString, type);
                String annotationId = annotationManager.removeAnnotation(dataMap);
                listener.onAnnotationDestroyed(annotationId);
            }

            @JavascriptInterface
            public void annotationsMovedHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Only a non-null id leads to a lookup in annotationManager.annotations and a
                // callback.
                String annotationId = annotationManager.updateAnnotation(dataMap);
                if (annotationId != null)
                {
                    Annotation annotation = annotationManager.annotations.get(annotationId);
                    listener.onAnnotationUpdated(annotation);
                }
            }

            @JavascriptInterface
            public void annotationsShownHandler()
            {
                listener.onAnnotationsShown(true);
            }

            @JavascriptInterface
            public void annotationsHiddenHandler()
            {
                listener.onAnnotationsShown(false);
            }

            @JavascriptInterface
            public void annotationsInfoHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Gson returns null for an empty or "null" payload, and in that case no
                // annotations are added.
                if (dataMap != null) {
                    annotationManager.addAnnotations(dataMap);
                }
            }


            @JavascriptInterface
            public void humanInfoHandler(String dataString)
            {
                Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                Map<String, Object> dataMap = new Gson().fromJson(dataString, type);
                // Only the webGlInfo entry is kept by readHumanInfo.
                readHumanInfo(dataMap);
            }

            private Uri saveShareImage(Bitmap bitmap)
            {
                // The file name is fixed, so each share overwrites the previous image in the cache
                // directory.
                File imageFile = new File(context.getCacheDir(), "shareImage.png");
                FileOutputStream out = null;
                try
                {
                    out = new FileOutputStream(imageFile);
                    // The quality argument has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    // Returning null makes shareHandler stop; the finally block still closes the
                    // stream first.
                    return null;
                }
                finally
                {
                    try
                    {
                        if (out != null) {
                            out.close();
                        }
                    }
                    catch (IOException exception)
                    {
                        exception.printStackTrace();
                    }
                }

                // The authority "<package>.provider" must match a FileProvider in the app manifest
                // whose paths include the cache directory; otherwise getUriForFile throws
                // IllegalArgumentException.
                return FileProvider.getUriForFile(context,context.getPackageName() + ".provider", imageFile);
            }
        }


    /**
     * Asks each state object to request a fresh snapshot from the page. It runs after scene info
     * arrives and on every chapter change, so the UI, camera, timeline and annotation state follow
     * the scene.
     */
    void getChapterInfo()
    {
        uiOptionsState.requestDisplay();
        uiOptionsState.requestBackground();
        cameraState.requestCameraInfo();
        timeline.requestTimelineInfo();
        annotationManager.requestAnnotationsInfo();
    }

    /**
     * State objects are created before initViews, because initViews registers the bridge whose
     * handlers write to them.
     */
    public HKHuman(Context context)
    {
        super(context);
        new Handler(Looper.getMainLooper());
        sceneData = new SceneState();
        timeline = new Timeline();
        annotationManager = new AnnotationManager();
        uiOptionsState = new UiController();
        cameraState = new Camera();
        initViews(context);
    }

    public HKHuman(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        new Handler(Looper.getMainLooper());
        sceneData = new SceneState();
        timeline = new Timeline();
        annotationManager = new AnnotationManager();
        uiOptionsState = new UiController();
        cameraState = new Camera();
        initViews(context);
    }

    /**
     * If inflation throws, the exception is only printed and setup carries on with findViewById.
     */
    private void initViews(Context context)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try
        {
            inflater.inflate(R.layout.human_layout, this, true);
        }
        catch (Exception exception)
        {
            System.out.println("exception in inflate " + exception.getMessage());
        }
        webView = (WebView) findViewById(R.id.web_view);
        configureWebView();
    }


    /**
     * Turns on JavaScript and DOM storage, disables caching and clears the cache, so every load is
     * fetched fresh from the local server. The bridge is registered before any page loads, so page
     * scripts can see window.HumanKitAndroid.
     */
    void configureWebView()
    {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setVisibility(View.VISIBLE);


        webView.addJavascriptInterface(new JsBridge(context, webView), "HumanKitAndroid");
        webView.clearCache(true);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Second step of loading: once the frame page is ready, the human URL is injected
                // into it.
                if (url.contains("viewerFrame.html")) {
                    loadHumanUrl();
                    return;
                }
                // When about:blank finishes, humanId is cleared and the frame reloads. With an
                // empty id, loadHumanUrl then returns early, which leaves an empty frame.
                if (url.contains("about:blank")) {
                    humanId = "";
                    loadViewerFrame();
                    return;
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                System.out.println("server error ");
            }

            // Viewer URLs are loaded inside the WebView. Any other URL is handed to an ACTION_VIEW
            // intent, for example an https link opens in an external app. Returning true in both
            // cases stops the WebView from navigating on its own.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (isViewerUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(browserIntent);
                } catch (ActivityNotFoundException exception) {
                    System.out.println("no activity for " + url);
                }

                return true;

            }

        });
        // Remote debugging of page content is enabled only on API 19 and above, and only when the
        // app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        webView.setWebChromeClient(new WebChromeClient() {

            // Shows page alerts as native dialogs. The dialog cannot be cancelled, so the OK
            // button is the only way to release the waiting script.
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {

                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

            // A confirm dialog gets only an OK button, so a page confirm always resolves as
            // confirmed.
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
            {

                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

        });

        // Extra settings from WebViewConfigurator are applied last and can override the ones
        // above.
        WebViewConfigurator.configure(webView);
    }


    /**
     * Each control defaults to shown unless uiOptions says otherwise. For example, uiOptions
     * {animation=false} yields
     * ...&ui-reset=true&ui-search=true&ui-nav=true&ui-media-controls=none&ui-tools=true&ui-info=true,
     * followed by the id and lang parameters.
     */
    private void loadHumanUrl()
    {
        if (humanId.isEmpty()) {
            return;
        }

        Boolean tools = true;
        Boolean info = true;
        Boolean reset = true;
        Boolean animation = true;
        Boolean objects = true;
        if (uiOptions.containsKey(UiControl.tools)) {
            tools = uiOptions.get(UiControl.tools);
        }
        if (uiOptions.containsKey(UiControl.info)) {
            info = uiOptions.get(UiControl.info);
        }
        if (uiOptions.containsKey(UiControl.reset)) {
            reset = uiOptions.get(UiControl.reset);
        }
        if (uiOptions.containsKey(UiControl.animation)) {
            animation = uiOptions.get(UiControl.animation);
        }
        if (uiOptions.containsKey(UiControl.objects)) {
            objects = uiOptions.get(UiControl.objects);
        }
        if (uiOptions.containsKey(UiControl.all)) {
            // An "all" entry overrides every individual setting, whichever order the keys were put
            // in.
            tools = objects = info = reset = animation = uiOptions.get(UiControl.all);
        }

        String urlString = "http://localhost:" + HumanKit.port + "/?ui-fullscreen=false&ui-loader=none";
        // When all five controls are off, one ui-all=false flag replaces the individual
        // parameters.
        if (!tools && !info && !reset && !animation && !objects) {
            urlString += "&ui-all=false";
        }
        else {
            urlString += "&ui-reset=" + reset;
            urlString += "&ui-search=" + objects;
            urlString += "&ui-nav=true";
            if (!animation) {
                urlString += "&ui-media-controls=none";
            }

            if (tools) {
                urlString += "&ui-tools=true";
            } else {
                urlString += "&ui-tools=false";
            }

            if (info) {
                urlString += "&ui-info=true";
            } else {
                // Hiding info also turns off the tour.
                urlString += "&ui-info=false&ui-tour=false";
            }
        }
        // ui-bd=false is added only when HumanKit reports sdkValid.
        if (HumanKit.getInstance().sdkValid) {
            urlString += "&ui-bd=false";
        }
        urlString += "&id=" + humanId;
        urlString += "&lang=" + HumanKit.getInstance().language.getCode();
        System.out.println("loading: " + urlString);
        // The full viewer URL is stored in HumanKit.hostname before it is wrapped in script.
        HumanKit.getInstance().hostname = urlString;

        webView.setVisibility(View.VISIBLE);
        // Sets the 'embeddedHuman' element's src from inside the frame page. If the element is
        // missing, the script calls loadError, which reloads the frame and leads back here.
        urlString = "javascript:(function(){var x = document.getElementById('embeddedHuman');  if (x) { x.src='" + urlString + "';} else {window.HumanKitAndroid.loadError();}}());";
        try {
            webView.loadUrl(urlString);
        } catch (Exception exception) {
            // If loadUrl throws, the frame is reloaded, which starts the two-step load again.
            loadViewerFrame();
        }
    }


    /**
     * Accepts about:blank, or an http URL on host localhost whose port equals HumanKit.port,
     * comparing the two as strings. uri.getPort() is -1 when the URL names no port, and a null URL
     * is rejected.
     */
    private boolean isViewerUrl(String url)
    {
        if (url == null) {
            return false;
        }
        if ("about:blank".equals(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return "http".equalsIgnoreCase(uri.getScheme())
                && "localhost".equalsIgnoreCase(uri.getHost())
                && String.valueOf(uri.getPort()).equals(String.valueOf(HumanKit.port));
    }

    public void loadHuman(String humanId)
    {
        int status = HumanKit.getInstance().sdkStatus;
        this.humanId = humanId;
        // Registers this WebView as the active view with the package's JsBridge class before
        // loading starts.
        com.pelrivo.humansdk.JsBridge.setActiveView(webView);
        loadViewerFrame();
    }

    void loadViewerFrame()
    {
        String urlString = "http://localhost:" + HumanKit.port +  "/viewerFrame.html";

        // post puts loadUrl on the view's thread. This matters because callers such as loadError
        // run on the bridge's background thread, and WebView methods must be called on the main
        // thread.
        webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(urlString);
                }
            });
    }


    /**
     * Of the parsed fields, only webGlInfo is stored on the view.
     */
    void readHumanInfo(Map<String, Object> dataMap)
    {
        String version = (String)dataMap.get("version");
        webGlInfo = (Map)dataMap.get("webGlInfo");
        ArrayList apiFunctions = (ArrayList)dataMap.get("apiFunctions");
        ArrayList apiEvents = (ArrayList)dataMap.get("apiEvents");
    }

    public void setInterface(HumanEventListener humanEventListener)
    {
        // The listener receives every bridge callback from then on.
        listener = humanEventListener;
    }

    public void setUIoptions(HashMap<UiControl, Boolean> options)
    {
        // Stores the caller's map itself, not a copy. Changes take effect at the next
        // loadHumanUrl, that is, the next time viewerFrame.html finishes loading.
        uiOptions = options;
    }


}
