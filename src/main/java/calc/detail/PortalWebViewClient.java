/*
 * WebView client whose behavior depends on kind. Kind 1 serves a PortalWebFragment: it reacts to
 * login and logout markers in URLs, hides the loader when a page finishes and sends links outside
 * the allowed domain to other apps. Kind 0 serves a DetailCalcFragment and forwards resource
 * errors to it, and any other kind only calls the WebViewClient defaults. The host is cast to the
 * fragment type on each callback, so kind and host must agree. The shared static
 * PortalWebFragment.sessionToken is read to pass a session to two listed hosts, and it is cleared
 * on logout.
 */
package calc.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.navigation.lambda.MultiLambda;

import kotlin.text.StringsKt;

import dialogs.BaseFragment;

import java.util.Locale;

import ru.ixviza.drhelp.presentation.login.MultidocLoginActivity;

import web.PortalWebFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PortalWebViewClient extends WebViewClient {
    /**
     * 0 and 1 select special behavior; any other value falls back to the WebViewClient defaults.
     */
    public final int kind;
    public final BaseFragment host;

    public PortalWebViewClient(BaseFragment host, int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        switch (kind) {
            case 1:
                super.doUpdateVisitedHistory(webView, url, isReload);
                if (url != null) {
                    // Both the plain and the percent-encoded colon forms are checked, since a
                    // marker inside a query string may arrive encoded. The match is
                    // case-sensitive.
                    if (StringsKt.contains(url, "dialog:login", false) || StringsKt.contains(url, "dialog%3Alogin", false)) {
                        if (webView != null) {
                            // Stepping back leaves the marker URL before the login activity opens.
                            webView.goBack();
                        }
                        PortalWebFragment fragment = (PortalWebFragment) this.host;
                        fragment.startActivity(new Intent(fragment.requireActivity(), MultidocLoginActivity.class));
                    }
                    // This is not an else branch, so a URL carrying both markers triggers login
                    // and then logout.
                    if (StringsKt.contains(url, "dialog:logout", false) || StringsKt.contains(url, "dialog%3Alogout", false)) {
                        if (webView != null) {
                            webView.goBack();
                        }
                        PortalWebFragment fragment = (PortalWebFragment) this.host;
                        // The view model tokens are cleared to empty strings, while the static
                        // session token becomes null, which the link handling below treats as
                        // having no session.
                        fragment.getViewModel().setAccessToken("");
                        fragment.getViewModel().setRefreshToken("");
                        PortalWebFragment.sessionToken = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                super.doUpdateVisitedHistory(webView, url, isReload);
                return;
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (kind) {
            case 1:
                super.onPageFinished(webView, url);
                PortalWebFragment fragment = (PortalWebFragment) this.host;
                View view = fragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(view, "binding.loader");
                // GONE removes the loader from layout entirely; after that the fragment runs its
                // page-loaded step.
                view.setVisibility(View.GONE);
                fragment.onPageLoaded();
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (kind) {
            case 0:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (kind) {
            case 1:
                // Returning false for a missing request or URL lets the WebView load it itself.
                if (webResourceRequest == null) {
                    return false;
                }
                Uri requestUri = webResourceRequest.getUrl();
                if (requestUri == null) {
                    return false;
                }
                String uri = requestUri.toString();
                if (uri == null) {
                    return false;
                }
                // Custom scheme links always return true, even when no app handles them. The
                // exception, such as ActivityNotFoundException, is swallowed and the WebView stays
                // on its page.
                if (StringsKt.startsWith(uri, "medchat://", false) || StringsKt.startsWith(uri, "healthnews://", false)) {
                    try {
                        PortalWebFragment fragment = (PortalWebFragment) this.host;
                        Uri target = Uri.parse(uri);
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                // These markers are checked before any host matching, so they win over the domain
                // rules. Returning true cancels the load, so no goBack is needed here.
                if (StringsKt.contains(uri, "dialog:login", false) || StringsKt.contains(uri, "dialog%3Alogin", false)) {
                    PortalWebFragment fragment = (PortalWebFragment) this.host;
                    fragment.startActivity(new Intent(fragment.requireActivity(), MultidocLoginActivity.class));
                    return true;
                } else if (StringsKt.contains(uri, "dialog:logout", false) || StringsKt.contains(uri, "dialog%3Alogout", false)) {
                    PortalWebFragment fragment = (PortalWebFragment) this.host;
                    fragment.getViewModel().setAccessToken("");
                    fragment.getViewModel().setRefreshToken("");
                    PortalWebFragment.sessionToken = null;
                    return true;
                } else if (matchesDomain(String.valueOf(requestUri.getHost()).toLowerCase(Locale.ROOT), "clinicdesk.example")) {
                    return false;
                } else {
                    Uri currentUri = webResourceRequest.getUrl();
                    String requestHost = null;
                    // The host is read again from the request and lowercased, so the domain checks
                    // below ignore case.
                    String urlHost = currentUri != null ? currentUri.getHost() : null;
                    if (urlHost != null) {
                        requestHost = urlHost.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(requestHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    }
                    // Only the two listed domains and their subdomains get the session token; any
                    // other link is opened externally without it.
                    if (requestHost != null && (matchesDomain(requestHost, "medportal.example") || matchesDomain(requestHost, "medchat.example"))) {
                        if (PortalWebFragment.sessionToken != null) {
                            Intrinsics.checkNotNull(requestHost);
                            // A failed app launch falls through to opening the page with the token appended
                            if (matchesDomain(requestHost, "medchat.example")) {
                                try {
                                    PortalWebFragment fragment = (PortalWebFragment) this.host;
                                    StringBuilder sb = new StringBuilder("medchat://");
                                    sb.append("?s=" + PortalWebFragment.sessionToken);
                                    Uri target = Uri.parse(sb.toString());
                                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, target));
                                    return true;
                                } catch (Exception ignored) {
                                }
                            } else if (matchesDomain(requestHost, "medportal.example")) {
                                try {
                                    PortalWebFragment fragment = (PortalWebFragment) this.host;
                                    StringBuilder sb = new StringBuilder("healthnews://");
                                    sb.append("?s=" + PortalWebFragment.sessionToken);
                                    Uri target = Uri.parse(sb.toString());
                                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, target));
                                    return true;
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        try {
                            PortalWebFragment fragment = (PortalWebFragment) this.host;
                            String token = PortalWebFragment.sessionToken;
                            if (token != null) {
                                uri = Uri.parse(uri).buildUpon().appendQueryParameter("s", token).build().toString();
                                Intrinsics.checkNotNullExpressionValue(uri, "uri.buildUpon()\n        \u2026)\n            .toString()");
                            }
                            Uri target = Uri.parse(uri);
                            fragment.startActivity(new Intent(Intent.ACTION_VIEW, target));
                        } catch (Exception ignored) {
                        }
                        // True is returned even if startActivity fails, so these links never load
                        // inside the WebView.
                        return true;
                    } else {
                        try {
                            PortalWebFragment fragment = (PortalWebFragment) this.host;
                            Uri target = Uri.parse(uri);
                            fragment.startActivity(new Intent(Intent.ACTION_VIEW, target));
                        } catch (Exception ignored) {
                        }
                        return true;
                    }
                }
            default:
                // Other kinds leave the decision to the default implementation.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * Matches the exact domain or any subdomain. The leading dot keeps look-alikes out:
     * "a.site.example" matches "site.example", but "mysite.example" does not. Expects a host that
     * is already lowercased.
     */
    private static boolean matchesDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (kind) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Runs after the default handling, then passes the error and the
                // DetailCalcFragment host to a MultiLambda and invokes it.
                new MultiLambda(webResourceError, 21, (DetailCalcFragment) this.host).invoke();
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }
}
