package app.remote.model;

/** Payload of an ApiService call that no screen reads yet. */
public class CommentBean {
}
