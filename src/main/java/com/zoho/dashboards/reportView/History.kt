/*
 * Keeps the report's current view state and a stack of earlier ones; saving a state pushes the
 * current one, except an Initial state, which clears the stack.
 */
package com.zoho.dashboards.reportView

import java.io.Serializable
import java.util.Stack

class History(val initialState: ReportViewState) : Serializable {

    var currentState: ReportViewState = initialState
        private set
    var stateStack = Stack<ReportViewState>()

    fun saveState(state: ReportViewState) {
        // Clear the selection on the chart of the state being left
        currentState.chartView?.updateLastSelectedEntry(null)
        currentState.chartView?.setLastSelectedDataSet(null)
        if (state.operation == ReportViewState.Operation.Initial) {
            stateStack.clear()
        } else {
            stateStack.push(currentState)
        }
        currentState = state
    }

    /**
     * Replaces the current state without touching the stack.
     */
    fun restoreState(state: ReportViewState) {
        currentState = state
    }
}
