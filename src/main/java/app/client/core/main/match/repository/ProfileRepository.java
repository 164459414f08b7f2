/*
 * A single holder of the shared ApiService, taken from ApiClient.instance when the class loads.
 */
package app.client.core.main.match.repository;

import app.network.api.ApiClient;
import app.network.api.ApiService;

/** The feed's and profiles' calls, on the one ApiService. */
public class ProfileRepository {
    public static final ProfileRepository instance = new ProfileRepository();

    public final ApiService api = ApiClient.instance.service;
}
