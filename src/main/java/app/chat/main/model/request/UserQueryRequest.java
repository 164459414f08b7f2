/*
 * Request body listing the user ids or IM accounts to look up.
 */
package app.chat.main.model.request;

import java.util.List;

public class UserQueryRequest {
    public final List<String> ids;

    public UserQueryRequest(List<String> ids) {
        this.ids = ids;
    }
}
