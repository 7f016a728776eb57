/*
 * Stores the loan input first so its new id can link the result, then saves the result and signals
 * saveStatus.
 */
package app.loan.viewmodel

import entity.LoanAndResult

internal suspend fun saveLoanResult(viewModel: LoanResultViewModel, request: LoanAndResult) {
    val loanId = viewModel.repository.insertLoan(request.input)
    request.result.inputId = loanId
    viewModel.repository.addLoanResult(request.result)
    viewModel.saveStatus.postValue(null)
}
