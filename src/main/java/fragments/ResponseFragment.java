package fragments;

import debug.http.HttpTransactionViewModel;

/**
 * The response tab: response headers and body.
 */
public class ResponseFragment extends DetailFragment {
    @Override
    public String buildText(HttpTransactionViewModel viewModel) {
        return "> Header\n" + viewModel.buildResponseHeaders() + "\n> Response Body\n" + viewModel.buildResponseBody();
    }
}
