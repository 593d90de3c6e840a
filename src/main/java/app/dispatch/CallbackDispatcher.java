/*
 * Routes several unrelated callback interfaces through one class: each constructor stores a target
 * object with a kind code, and each interface method casts target back to the type it expects.
 * sendRequest posts a gzip-compressed JSON payload for a CctTransportBackend and turns the HTTP
 * reply into an HttpResponse. onChanged either builds and attaches the floating menu overlay (kind
 * 1) or refreshes the main screen's script list (any other kind). The two then methods handle remote
 * config results, while handle and onSuccess forward straight to static helpers. A method called
 * on an instance built for a different kind fails with a ClassCastException, because target is
 * cast without checking kind.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.abt.AbtException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.encoders.EncodingException;
import function.RequestFunction;
import com.google.firebase.encoders.DataEncoder;
import app.model.GlobalSettingEntity;
import app.model.ScriptBundle;
import app.model.TouchEntity;
import androidx.lifecycle.Observer;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.cct.internal.AutoValue_LogResponse;
import app.pointer.PointerOverlayView;
import remote.RemoteConfigClient;
import app.data.AppDatabase;
import app.data.ConfigStore;
import app.data.ScriptStore;
import com.google.android.datatransport.cct.CctTransportBackend;
import app.ui2.FlyMenu;
import app.ui2.FlyMenuActionListener;
import app.ui2.FlyMenuButtonListener;
import app.ui2.PriorityComparator;
import app.util.AppState;

import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class CallbackDispatcher implements RequestFunction, Observer, Deferred.DeferredHandler, Continuation, OnSuccessListener, SuccessContinuation {

    /**
     * The wrapped object; its runtime type is fixed by the constructor used, and every method
     * casts it back to that type.
     */
    public final Object target;
    // Selects which of the wrapped callbacks this instance serves.
    public final int kind;

    /**
     * Kind 2 has no case of its own in dispatch; the default branch treats target as this
     * activity.
     */
    public CallbackDispatcher(MainActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    /**
     * Kind 3 serves sendRequest, which reads the backend's readTimeout and encoder.
     */
    public CallbackDispatcher(CctTransportBackend backend) {
        this.kind = 3;
        this.target = backend;
    }

    /**
     * Kind 1 selects the overlay-building branch of dispatch.
     */
    public CallbackDispatcher(FlyMenu menu) {
        this.kind = 1;
        this.target = menu;
    }

    /**
     * Serves handle, which hands this proxy to its own static helper.
     */
    public CallbackDispatcher(CrashlyticsNativeComponentDeferredProxy proxy) {
        this.kind = 5;
        this.target = proxy;
    }

    /**
     * Serves onSuccess.
     */
    public CallbackDispatcher(RemoteConfigManager remoteConfigManager) {
        this.kind = 7;
        this.target = remoteConfigManager;
    }

    /**
     * Serves then(Object), which returns a result already completed with this helper.
     */
    public CallbackDispatcher(ConfigFetchHandler.FetchResponse helper) {
        this.kind = 9;
        this.target = helper;
    }

    /**
     * Kind 8 takes the default branch of then(Task), which activates fetched config.
     */
    public CallbackDispatcher(RemoteConfigClient configFetchHandler) {
        this.kind = 8;
        this.target = configFetchHandler;
    }

    /**
     * Kind 6 makes then(Task) pass the latch and the result to Utils.a.
     */
    public CallbackDispatcher(CountDownLatch latch) {
        this.kind = 6;
        this.target = latch;
    }

    /**
     * Builds a POST connection from the request, streams the encoded payload through gzip, and
     * maps the outcome to an HttpResponse of status code, optional redirect URL and wait time; any
     * exception not handled below leaves through sneakyThrow unchanged.
     */
    @Override
    public Object sendRequest(Object request) {
        try {
            CctTransportBackend backend = (CctTransportBackend) this.target;
            CctTransportBackend.HttpRequest transportRequest = (CctTransportBackend.HttpRequest) request;

            Objects.requireNonNull(backend);

            Logging.d("CctTransportBackend", "Making request to: %s", transportRequest.url);

            HttpURLConnection connection = (HttpURLConnection) transportRequest.url.openConnection();

            // The connect timeout is fixed at 30 seconds while the read timeout comes from the
            // backend. Redirects are not followed, so 301, 302 and 307 reach the code below and
            // are returned to the caller with their Location.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.readTimeout);
            connection.setDoOutput(true);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty(
                    "User-Agent", String.format("datatransport/%s android/", "3.0.0"));
            // The request body is gzip-compressed to match the GZIPOutputStream below;
            // Accept-Encoding lets the server compress its reply, which is unpacked further down.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");

            String apiKey = transportRequest.apiKey;
            // The key header is added only when the request carries a key.
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }

            // Leaving this try-with-resources closes the gzip stream, which writes its trailer,
            // before getResponseCode is asked for the reply.
            try (OutputStream os = connection.getOutputStream();
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(os)) {

                DataEncoder encoder = backend.encoder;
                encoder.encode(transportRequest.payload, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
            } catch (ConnectException | UnknownHostException connectOrUnknownHostException) {

                Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectOrUnknownHostException);
                return new CctTransportBackend.HttpResponse(500, null, 0L);
            } catch (EncodingException | IOException ioException) {

                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", ioException);
                return new CctTransportBackend.HttpResponse(400, null, 0L);
            }

            int responseCode = connection.getResponseCode();

            Logging.i("CctTransportBackend", "Status Code: " + responseCode);
            Logging.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
            Logging.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));

            // Redirect statuses are returned with the Location header as a URL and a wait time of
            // 0.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                String redirectLocation = connection.getHeaderField("Location");
                URL locationUrl = new URL(redirectLocation);

                return new CctTransportBackend.HttpResponse(responseCode, locationUrl, 0L);
            }

            // Any other non-200 status is returned without reading the body, e.g. 404 gives
            // HttpResponse(404, null, 0).
            if (responseCode != 200) {
                return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
            }

            // The reply is decompressed only when the server reports Content-Encoding gzip;
            // otherwise it is read as-is.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream;
                 BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream))) {

                // Only nextRequestWaitMillis is kept from the parsed body, and the URL is null for
                // a success.
                long nextRequestWaitMillis = ((AutoValue_LogResponse) LogResponse.fromJson(reader)).nextRequestWaitMillis;
                return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is never reached; writing it lets the
            // method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1 inflates and attaches the floating menu from a GlobalSettingEntity; every other kind
     * treats model as the new script list and refreshes the main activity.
     */
    @Override
    public void onChanged(Object model) {

        switch (this.kind) {
            case 1: {
                FlyMenu menu = (FlyMenu) this.target;
                GlobalSettingEntity setting = (GlobalSettingEntity) model;

                // isMoving keeps the menu from being built twice: it is set before any view work,
                // nothing in this branch clears it, and later calls return at once.
                if (menu.isMoving) {
                    return;
                }
                menu.isMoving = true;

                menu.overlayParams = setting;
                // An accessibility overlay window that never takes focus, keeps the screen on and
                // may extend past the screen edges.
                menu.layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT
                );

                menu.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                // flyMenuX and flyMenuY are percentages of the screen size, measured from the
                // top-left corner; e.g. 25 on a 1080-pixel-wide screen gives x = 270.
                menu.layoutParams.x = (int) (menu.overlayParams.flyMenuX * AppState.screenSize.x / 100.0f);
                menu.layoutParams.y = (int) (menu.overlayParams.flyMenuY * AppState.screenSize.y / 100.0f);
                // flyMenuSize 0 and 1 pick the small and medium layouts; any other value,
                // including out-of-range ones, falls back to the large layout.
                switch (menu.overlayParams.flyMenuSize) {
                    case 0:
                        LayoutInflater.from(AppState.activity).inflate(R.layout.fly_menu_small, menu);
                        break;

                    case 1:
                        LayoutInflater.from(AppState.activity).inflate(R.layout.fly_menu_medium, menu);
                        break;

                    default:
                        LayoutInflater.from(AppState.activity).inflate(R.layout.fly_menu_large, menu);
                        break;
                }
                menu.scriptButton = (ImageButton) menu.findViewById(R.id.flyMenuPlayButton);
                // Each pair of buttons is found the same way: the first by id, the second returned
                // by MenuButtons.wireAndFind, which is given the first button, an index and the
                // second id. The second button then gets a FlyMenuButtonListener with that same
                // index.
                menu.stopButton = (ImageButton) MenuButtons.wireAndFind(menu, 0, menu.scriptButton, R.id.flyMenuAddButton);
                menu.stopButton.setOnClickListener(new FlyMenuButtonListener(menu, 0));

                menu.cycleButton = (ImageButton) (menu.findViewById(R.id.flyMenuRemoveButton));
                menu.editButton = (ImageButton) MenuButtons.wireAndFind(menu, 1, menu.cycleButton, R.id.fly_menu_save_button);
                menu.editButton.setOnClickListener(new FlyMenuButtonListener(menu, 1));

                menu.deleteButton = (ImageButton) menu.findViewById(R.id.flyMenuSettingsButton);
                menu.toggleImage = (ImageButton) MenuButtons.wireAndFind(menu, 2, menu.deleteButton, R.id.flyMenuViewButton);
                menu.toggleImage.setOnClickListener(new FlyMenuButtonListener(menu, 2));

                menu.hideButton = (ImageButton) menu.findViewById(R.id.flyMenuCloseButton);
                menu.showButton = (ImageButton) MenuButtons.wireAndFind(menu, 3, menu.hideButton, R.id.flyMenuMoveButton);
                // The move button gets no click listener; its touch events go to the menu itself.
                menu.showButton.setOnTouchListener(menu);

                menu.startButton = (Button) menu.findViewById(R.id.flyMenuShortcut1);
                // The first shortcut is drawn red while FlyMenu.pendingScriptId is set and grey
                // otherwise; the other two shortcuts are always grey.
                if (FlyMenu.pendingScriptId != null) {
                    menu.startButton.setTextColor(0xFFCC0000);
                } else {
                    menu.startButton.setTextColor(0xFF707070);
                }
                menu.startButton.setOnClickListener(new FlyMenuButtonListener(menu, 3));

                menu.pauseButton = (Button) menu.findViewById(R.id.flyMenuShortcut2);
                menu.pauseButton.setTextColor(0xFF707070);
                menu.pauseButton.setOnClickListener(new FlyMenuActionListener(menu, 4));

                menu.resumeButton = (Button) menu.findViewById(R.id.flyMenuShortcut3);
                menu.resumeButton.setTextColor(0xFF707070);
                menu.resumeButton.setOnClickListener(new FlyMenuButtonListener(menu, 4));

                // Throws a NullPointerException before anything is attached if no ConfigStore is
                // returned for this context.
                Objects.requireNonNull(ConfigStore.getInstance(menu.getContext()));

                // The stored scripts are observed for the lifetime of the activity through a
                // FlyMenuStateListener.
                AppDatabase.instance.scriptDao().getScripts().observe(AppState.activity, new FlyMenuStateListener(menu));

                // Attaching is tried twice: if the first attempt throws, the window manager is
                // fetched again from the application context and the same steps are repeated.
                try {
                    if (PointerOverlayView.instance == null) {
                        // A PointerOverlayView is created only when no instance exists yet.
                        new PointerOverlayView(AppState.activity, menu.overlayParams);
                    }

                    AppState.windowManager.addView(menu, menu.layoutParams);
                    // The control buttons reflect whether a script is running, i.e. whether
                    // runningScriptId is non-null.
                    menu.changeControlButtons(FlyMenu.runningScriptId != null);
                } catch (Exception e) {
                    AppState.windowManager = (WindowManager) AppState.appContext.getSystemService(
                            Context.WINDOW_SERVICE);

                    try {
                        if (PointerOverlayView.instance == null) {
                            new PointerOverlayView(AppState.activity, menu.overlayParams);
                        }

                        AppState.windowManager.addView(menu, menu.layoutParams);
                        menu.changeControlButtons(FlyMenu.runningScriptId != null);
                    } catch (Exception ex) {
                        // On a second failure the error is reported, the shared app state is
                        // cleared and the activity is asked to open the menu again with the
                        // running script id. That id is also stored as a crash key when present.
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        AppState.appContext = null;
                        AppState.windowManager = null;
                        AppState.flyMenuHolder = null;

                        ((MainActivity) AppState.activity).openFlyMenu(FlyMenu.runningScriptId);

                        if (FlyMenu.runningScriptId != null) {
                            FirebaseCrashlytics.getInstance().setCustomKey("FlyMenu.construtor.idScriptPlay", FlyMenu.runningScriptId.intValue());
                        }
                    }
                }

                break;
            }
            default: {
                // Replaces the shared script list, then for each script sorts its touches and
                // deletes every touch whose position equals that of its predecessor.
                MainActivity activity = (MainActivity) this.target;
                List<ScriptBundle> list = (List<ScriptBundle>) model;
                Objects.requireNonNull(activity);

                MainActivity.scriptList = list;

                // A null or empty list skips the duplicate cleanup.
                if (list != null && list.size() != 0) {

                    for (ScriptBundle scriptBundle : list) {

                        List<TouchEntity> listOfTouches = scriptBundle.touches;
                        if (listOfTouches != null && listOfTouches.size() > 1) {
                            // Duplicates are checked only between neighbours after sorting with
                            // PriorityComparator; e.g. positions 1, 1, 2 delete the second touch.
                            // Deletion goes through the store and the in-memory list keeps the
                            // entry, so the loop indices stay valid.
                            listOfTouches.sort(PriorityComparator.INSTANCE);
                            for (int a = 1; a < listOfTouches.size(); a++) {
                                TouchEntity entityDown = listOfTouches.get(a - 1);
                                TouchEntity entityUp = listOfTouches.get(a);

                                if (entityDown.position == entityUp.position) {
                                    // A failed delete stores both touches as crash keys, and the
                                    // loop continues.
                                    try {
                                        ScriptStore.getInstance(activity).deleteTouches(entityUp);
                                    } catch (Exception e) {
                                        ErrorReporter.record(e).setCustomKey("MainActivity.removeDuplicated.first",
                                                entityDown.toString());
                                        FirebaseCrashlytics.getInstance().setCustomKey("MainActivity.removeDuplicated.second",
                                                entityUp.toString());
                                    }
                                }
                            }
                        }
                    }
                }
                // The empty-state card is shown only for a non-null empty list; a null list hides
                // it just as a non-empty one does. The grid adapter is rebuilt from the new list
                // each time, and any failure in this view work is swallowed.
                try {
                    CardView createScript = activity.findViewById(R.id.principal_create_new_script);
                    if (MainActivity.scriptList != null && MainActivity.scriptList.size() == 0) {
                        createScript.setVisibility(View.VISIBLE);
                    } else {
                        createScript.setVisibility(View.GONE);
                    }

                    RecyclerView rvItemList = activity.findViewById(R.id.item_list);
                    final MainActivity.ScriptGridAdapter listAdapt = new MainActivity.ScriptGridAdapter(MainActivity.scriptList);
                    rvItemList.setAdapter(listAdapt);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Returns a Task already completed with the helper target, so the next step in a
     * chain receives it at once.
     */
    @Override
    public Task then(Object model) {
        ConfigFetchHandler.FetchResponse helper = (ConfigFetchHandler.FetchResponse) this.target;
        ConfigContainer config = (ConfigContainer) model;

        return Tasks.forResult(helper);
    }

    /**
     * Kind 6 passes the latch and the result to Utils.a. Other kinds activate the fetched config
     * for a RemoteConfigClient and return whether the task succeeded.
     */
    @Override
    public Object then(Task model) {
        switch (this.kind) {
            case 6:
                return Utils.a((CountDownLatch) this.target, model);
            default: {
                RemoteConfigClient configFetchHandler = (RemoteConfigClient) this.target;

                Objects.requireNonNull(configFetchHandler);
                boolean isSuccessful;
                // On success the fetched cache's result is reset to a completed null value and its
                // backing file is deleted, each step under its own object's lock.
                if (model.isSuccessful()) {
                    ConfigCacheClient cache = configFetchHandler.fetchedCache;
                    synchronized (cache) {
                        cache.cachedResult = Tasks.forResult(null);
                    }

                    ConfigStorageClient storageHelper = cache.storage;
                    synchronized (storageHelper) {
                        storageHelper.context.deleteFile(storageHelper.fileName);
                    }

                    ConfigContainer fetchedConfigs = (ConfigContainer) model.getResult();
                    // A null result is logged but still counts as success.
                    if (fetchedConfigs == null) {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");

                        isSuccessful = true;
                    } else {
                        JSONArray abtExperiments = fetchedConfigs.abtExperiments;
                        // Experiments are forwarded only when an ABT tracker is set; parse and
                        // update failures are logged and do not change the true result.
                        if (configFetchHandler.abtTracker != null) {
                            try {
                                List<Map<String, String>> experimentListForAbtAnalytics = RemoteConfigClient.parseExperiments(abtExperiments);
                                configFetchHandler.abtTracker.updateExperiments(experimentListForAbtAnalytics);
                            } catch (JSONException ex) {
                                Log.e(
                                        "FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.",
                                        ex);
                            } catch (AbtException ex) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex);
                            }
                        }

                        isSuccessful = true;
                    }
                } else {
                    // A failed task returns false without touching the cache or the stored file.
                    isSuccessful = false;
                }

                return isSuccessful;
            }
        }
    }

    /**
     * Forwards the native component to the proxy's static helper, with the proxy as first
     * argument.
     */
    @Override
    public void handle(Provider nativeComponent) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, nativeComponent);
    }

    /**
     * Casts the argument to Boolean and passes it with the manager to the manager's static helper;
     * any other argument type throws ClassCastException.
     */
    @Override
    public void onSuccess(Object isSuccessful) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) isSuccessful);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
