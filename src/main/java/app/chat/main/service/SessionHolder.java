package app.chat.main.service;

/** Keeps the callbacks of requests in flight until their replies come. */
public interface SessionHolder {
}
