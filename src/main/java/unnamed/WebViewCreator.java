package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Builds a new web view on each call. Every constructor argument is stored as given and passed
 * unchanged, in this order, to the factory.
 */
final class WebViewCreator implements Callable<WebViewHolder> {

    private final Context context;
    private final BrowserSettings cacheSettings;
    private final String memoryCacheEnabled;
    private final boolean diskCacheEnabled;
    private final boolean acceptCookies;
    private final CookieStore cookieStore;
    private final PreferenceStore privateBrowserManager;
    private final NetworkClient defaultBrowserManager;
    private final AnalyticsTracker defaultBrowser;
    private final ResourceLoader resourceLoader;
    private final TaskDispatcher taskDispatcher;

    WebViewCreator(Context context, BrowserSettings cacheSettings, String memoryCacheEnabled,
                   boolean diskCacheEnabled, boolean acceptCookies, CookieStore cookieStore,
                   PreferenceStore pii, NetworkClient db, AnalyticsTracker network,
                   ResourceLoader resourceLoader, TaskDispatcher taskDispatcher) {

        this.context = context;
        this.cacheSettings = cacheSettings;
        this.memoryCacheEnabled = memoryCacheEnabled;
        this.diskCacheEnabled = diskCacheEnabled;
        this.acceptCookies = acceptCookies;
        this.cookieStore = cookieStore;
        this.privateBrowserManager = pii;
        this.defaultBrowserManager = db;
        this.defaultBrowser = network;
        this.resourceLoader = resourceLoader;
        this.taskDispatcher = taskDispatcher;
    }

    /**
     * Clients are attached only after the view exists, because each client is built around that
     * view instance. The holder receives the fully configured view.
     */
    @Override
    public final WebViewHolder call() {
        final BrowserWebView webView = WebViewFactory.create(context, cacheSettings,
                memoryCacheEnabled, diskCacheEnabled, acceptCookies, cookieStore,
                privateBrowserManager, defaultBrowserManager, defaultBrowser, resourceLoader,
                taskDispatcher);
        // The same acceptCookies flag reaches both the factory and this client.
        webView.setWebViewClient(WebClientProvider.get().createWebViewClient(webView, acceptCookies));
        webView.setWebChromeClient(WebClientProvider.get().createWebChromeClient(webView));
        return new WebViewHolder(webView);
    }

}
