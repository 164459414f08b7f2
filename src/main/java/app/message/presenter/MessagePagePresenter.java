/*
 * Loads one page of messages for a MessageListView. Each loadMessages call builds a request and
 * wraps the view's two result methods in one ApiCallback. It then gives that callback to the
 * service call and registers it with addRequest.
 */
package app.message.presenter;

import app.base.mvp.BasePresenter;
import app.base.net.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.DetailBean;
import app.remote.model.ResponsesBean;
import app.remote.request.MessageRequest;

import java.util.List;

public class MessagePagePresenter extends BasePresenter<MessageListView> implements PageListContract{

    public MessagePagePresenter(MessageListView view) {
        super(view);
    }

    @Override
    public void loadMessages(int pagesize , int pageIndex, boolean refresh){
        // Size comes first here, before the index; ContactRequest in MessageViewPresenter takes
        // the reverse order.
        MessageRequest request = new MessageRequest(pagesize , pageIndex);
        j.b.b<ResponsesBean<List<DetailBean>>> call = ApiClient.getInstance().getService().getMessages(request);
        ApiCallback<ResponsesBean<List<DetailBean>>> callback = new ApiCallback<ResponsesBean<List<DetailBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<DetailBean>> data) {
                // refresh is passed through unchanged from the loadMessages call.
                view.showMessages(data.data , refresh);
            }

            @Override
            public void onError(int code, String msg) {
                view.onMessagesError(code , msg);
            }
        };
        call.a(callback);
        addRequest(callback);
    }

}
