/*
 * Holds one shared ApiService proxy, which ServiceFactory builds once when the static instance
 * loads.
 */
package app.network.api;

import app.base.http.ServiceFactory;

public class ApiClient {

    public static final ApiClient instance = new ApiClient();

    public final ApiService service;

    public ApiClient() {
        service = ServiceFactory.instance.create(ApiService.class);
    }



}
