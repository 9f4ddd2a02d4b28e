package fragments;

import debug.http.HttpTransactionViewModel;

/**
 * The summary tab: the whole overview of the transaction.
 */
public class SummaryFragment extends DetailFragment {
    @Override
    public String buildText(HttpTransactionViewModel viewModel) {
        return viewModel.buildOverview();
    }
}
