package fragments;

import debug.http.HttpTransactionViewModel;

/**
 * The request tab: request headers and body.
 */
public class RequestFragment extends DetailFragment {
    @Override
    public String buildText(HttpTransactionViewModel viewModel) {
        return "> Header\n" + viewModel.buildRequestHeaders() + "\n> Request Body\n" + viewModel.buildRequestBody();
    }
}
