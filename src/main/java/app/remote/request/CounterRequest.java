package app.remote.request;

/** Body of an ApiService call that no screen makes yet. */
public class CounterRequest {
}
