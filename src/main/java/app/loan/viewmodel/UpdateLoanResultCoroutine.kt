/*
 * Updates the loan through the view model's repository, then posts null on saveStatus.
 */
package app.loan.viewmodel

import entity.LoanAndResult

internal suspend fun updateLoanResult(viewModel: LoanResultViewModel, request: LoanAndResult) {
    viewModel.repository.updateLoan(request)
    viewModel.saveStatus.postValue(null)
}
