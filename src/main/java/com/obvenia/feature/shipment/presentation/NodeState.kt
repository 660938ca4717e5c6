/*
 * Lists three node states: passed, next and future, in that declared order.
 */
package com.obvenia.feature.shipment.presentation

enum class NodeState { PASSED, NEXT, FUTURE }
