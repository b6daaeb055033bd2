/*
 * Performs HTTP GET requests through HttpURLConnection and hands the resulting HttpResponse to an
 * optional listener. get wraps the request and listener in a private instance and calls executeGet
 * on the caller's own thread. executeGet attaches cookies from the shared static COOKIE_MANAGER
 * and starts a watchdog that disconnects once the request timeout elapses. It turns each failure
 * into an error-coded response. Its finally block follows 3xx responses by rewriting the request
 * url and calling itself again, with mRedirects stopping loops. Otherwise it notifies the listener
 * or closes the response, then disconnects.
 */
package com.velnodex.util.net;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpConnection
{
    /**
     * Shared by every request in the process: it supplies cookies before each request and is
     * updated from each successful response through updateCookieStore.
     */
    public static CookieManager COOKIE_MANAGER = new CookieManager();
    private final HttpRequest mRequest;
    private final EventSourceImpl<HttpResponse> mHttpResultSource = new EventSourceImpl<HttpResponse>();

    /**
     * Urls already fetched in the current redirect chain, used by hasAlreadyRequested to detect
     * loops; cleared whenever a chain ends.
     */
    private ArrayList<String> mRedirects = new ArrayList<>();

    private HttpConnection(HttpRequest request, EventListener
            <HttpResponse> callback)
    {
        mRequest = request;

        // With no listener added, executeGet closes the response itself instead of delivering it.
        if(callback != null) 
        {
            mHttpResultSource.addListener(callback);
        }
    }

    public static void get(HttpRequest request,
                           EventListener<HttpResponse> result)
    {
        // A null request only logs, so the listener is never called.
        if(request == null)
        {
            YoLog.e(Constant.getLogTag(), "HTTP Request is null");
            return;
        }

        new HttpConnection(request, result).executeGet(0);
    }

    /**
     * Fire-and-forget variant: no listener is registered, so the response is closed once it
     * arrives.
     */
    public static void getForget(HttpRequest request)
    {
        get(request, null);
    }

    /**
     * execute an HTTP GET request
     * @param redirect Redirect count
     */
    private void executeGet(int redirect)
    {
        URL url = null;
        HttpURLConnection connection = null;
        HttpResponse httpResponse = null;
        int responseCode = 0;
        String responseMessage = "";
        // progress of the request: 0 before connecting, 1 connected, 2 body stream opened, 3 headers read
        int stage = 0;
        // A fresh executor is made for every attempt, including each redirect hop; shutdownNow in
        // finally interrupts the watchdog's sleep so it exits without disconnecting.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        try
        {
            url = new URL(mRequest.getUrl());
            connection = (HttpURLConnection) url.openConnection();

            // The request timeout bounds the whole attempt on top of the connect and read
            // timeouts; the watchdog only starts counting at execute, just before connect.
            InterruptThread interruptThread = new InterruptThread(connection, mRequest.getRequestTimeout());
            connection.setReadTimeout(mRequest.getReadTimeout());
            connection.setConnectTimeout(mRequest.getConnectTimeout());
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // Redirects are followed manually in finally so that each hop sends cookies and is
            // checked against mRedirects.
            connection.setInstanceFollowRedirects(false);
            connection.setAllowUserInteraction(true);

            // check request headers
            for (final Map.Entry<String, String> header :
                    mRequest.getHeaderMap().entrySet())
            {
                connection.setRequestProperty(header.getKey(),
                        header.getValue());
            }

            // send stored cookies for this url
            List<HttpCookie> cookies = COOKIE_MANAGER.getCookieStore().get(url.toURI());
            if (cookies != null && cookies.size() > 0)
            {
                connection.setRequestProperty("cookie", TextUtils.join(";", cookies));
            }

            executorService.execute(interruptThread);
            YoLog.d(2048, Constant.getLogTag(), "Executing HTTP request:" + mRequest.getUrl());
            connection.connect();
            stage = 1;

            responseCode = connection.getResponseCode();

            InputStream inputStream;
            // 4xx and 5xx bodies come from the error stream, which HttpURLConnection returns as
            // null when there is no body to read.
            if (responseCode >= 400)
            {
                inputStream = connection.getErrorStream();
            }
            else
            {
                inputStream = connection.getInputStream();
            }
            stage = 2;

            responseMessage = connection.getResponseMessage();

            // check response headers
            Map<String, List<String>> respHeaderMap =
                    connection.getHeaderFields();
            stage = 3;

            YoLog.d(2048, Constant.getLogTag(), "The response is: " + responseCode);
            if (responseCode == 302)
            {
                YoLog.d(2048, Constant.getLogTag(), "it's a 302");
            }

            httpResponse = new HttpResponse(respHeaderMap, inputStream, responseCode, responseMessage);
            httpResponse.updateCookieStore(COOKIE_MANAGER.getCookieStore(), url.getHost());
        }
        catch (URISyntaxException | MalformedURLException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Malformed URL exception:" + e.getMessage());
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_MALFORMED_URL, responseCode,
                    responseMessage);
        }
        catch (SocketTimeoutException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Socket Timeout exception:" + e.getMessage()
                    + ", FLAG:" + stage);
            Constant.ResponseErrorCode code;
            // Only zero versus non-zero matters: a timeout before connect completes is reported as
            // a connection failure, and any later one as a read timeout.
            if (stage != 0)
            {
                code = Constant.ResponseErrorCode.ERR_READ_TIMEOUT;
            }
            else
            {
                code = Constant.ResponseErrorCode.ERR_CONNECTION_FAILED;
            }
            httpResponse = new HttpResponse(code, responseCode, responseMessage);
        }
        catch (UnknownHostException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Unknown host exception:" + e.getMessage()
                    + ", FLAG:" + stage);
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_UNRESOLVABLE_HOST, responseCode,
                    responseMessage);
        }
        catch (IOException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Server connection exception:" + e.getMessage()
                    + ", FLAG:" + stage);
            // Catches every other IOException, so it must stay after its two subclasses above; the
            // response message is dropped here.
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_CONNECTION_FAILED, responseCode, "");
        }
        finally
        {
            executorService.shutdownNow();

            // The first call has redirect 0, so at most ten follow-up requests are made; a 3xx
            // reached on the call with redirect 10 is delivered as is.
            if (300 <= responseCode && responseCode <= 399 && redirect < 10 && httpResponse != null)
            {
                // The url is recorded before it is rewritten, so the loop check below also catches
                // a Location pointing back to this same url.
                mRedirects.add(mRequest.getUrl());

                // get redirect url from "location" header field
                List location = httpResponse.getHeader("Location");
                // With zero or several Location values the url stays unchanged, so
                // hasAlreadyRequested matches at once and the 3xx response is delivered.
                if (location.size() == 1)
                {
                    String newUrl = (String) location.get(0);
                    YoLog.w(Constant.getLogTag(), "Location header:" + newUrl);
                    try
                    {
                        if (new URI(newUrl).isAbsolute())
                        {
                            mRequest.seturl(newUrl);
                        }
                        else if (url != null)
                        {
                            // resolve the relative location against the requested url
                            StringBuilder builder = new StringBuilder(url.getProtocol());
                            if (newUrl.startsWith("/"))
                            {
                                builder.append(":");
                                if (!newUrl.startsWith("//"))
                                {
                                    builder.append("//");
                                    builder.append(url.getAuthority());
                                }
                            }
                            else
                            {
                                builder.append("://");
                                builder.append(url.getAuthority());
                                String path = url.getPath();
                                builder.append(path.isEmpty() ? "/" : path.substring(0, path.lastIndexOf('/') + 1));
                            }
                            builder.append(newUrl);
                            mRequest.seturl(builder.toString());
                        }
                        else
                        {
                            mRequest.seturl(newUrl);
                            YoLog.w(Constant.getLogTag(), "Redirect request likely to fail:" + mRequest.getUrl());
                        }
                    }
                    catch (Exception e)
                    {
                        // A Location that URI cannot parse is used verbatim.
                        mRequest.seturl(newUrl);
                    }
                }

                if (hasAlreadyRequested(mRequest.getUrl()))
                {
                    YoLog.w(Constant.getLogTag(), "Stopping redirect to avoid infinite loop");
                    mRedirects.clear();
                    // On a loop, the last 3xx response goes to the listener without
                    // setRedirectUrl.
                    if (mHttpResultSource.hasListeners())
                    {
                        mHttpResultSource.notify(httpResponse);
                    }
                    else
                    {
                        httpResponse.close();
                    }
                    if (connection != null)
                    {
                        connection.disconnect();
                    }
                }
                else
                {
                    // The 3xx response is not handed to a listener, so its stream and connection
                    // are released before the next hop.
                    httpResponse.close();
                    if (connection != null)
                    {
                        connection.disconnect();
                    }
                    // Recursion runs on the same thread and the same instance, so mRedirects
                    // builds up across hops, and the caller's request object ends up holding the
                    // last url.
                    executeGet(redirect + 1);
                }
            }
            else
            {
                if (mHttpResultSource.hasListeners())
                {
                    // After at least one redirect, the response records the final url it came
                    // from.
                    if (redirect > 0 && httpResponse != null)
                    {
                        YoLog.d(2048, Constant.getLogTag(), "Redirect: " + mRequest.getUrl());
                        httpResponse.setRedirectUrl(mRequest.getUrl());
                    }
                    mHttpResultSource.notify(httpResponse);
                }
                else if (httpResponse != null)
                {
                    httpResponse.close();
                }

                // The chain has ended, so loop history is reset and the connection is released
                // after listeners have been notified.
                mRedirects.clear();
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
        }
    }

    private boolean hasAlreadyRequested(String url) {

        for(String u : mRedirects) {

            if(u.equals(url)) {

                return true;

            }

        }

        return false;
    }

    public static String getAbsolute(String url, String base)
    {
        try
        {
            URL baseUrl = new URL(base);
            URL absoluteUrl = new URL(baseUrl, url);
            return absoluteUrl.toString();
        }
        catch (Throwable t)
        {
            throw new RuntimeException(t);
        }
    }

    /**
     * Returns null instead of throwing for a null or unparseable url.
     */
    public static URL getUrl(String url)
    {
        URL result = null;
        try
        {
            result = new URL(url);
        }
        catch (Throwable t)
        {
            // invalid url, null is returned
        }

        return result;
    }

    public static String getHost(String url)
    {
        URL hostUrl = HttpConnection.getUrl(url);
        // Null when the url cannot be parsed.
        return hostUrl == null ? null : hostUrl.getHost();
    }

    /**
     * Watchdog run on the per-attempt executor: it sleeps for the request timeout, then
     * disconnects the connection if executeGet has not finished first.
     */
    private class InterruptThread implements Runnable
    {
        private final Integer mTimeout;
        final HttpURLConnection mConnection;

        InterruptThread(HttpURLConnection connection, Integer timeout)
        {
            mConnection = connection;
            mTimeout = timeout;
        }

        public void run()
        {
            try
            {
                Thread.sleep(mTimeout);
            }
            catch (InterruptedException e)
            {
                // Being interrupted means shutdownNow ran because the attempt already ended, so
                // the connection is left alone.
                return;
            }
            // Disconnecting from this thread aborts whatever step executeGet is still blocked in.
            mConnection.disconnect();

            YoLog.e(Constant.getLogTag(),
                    "Timer thread closed HTTP connection, exiting");
        }
    }
}
