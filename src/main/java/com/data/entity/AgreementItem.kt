package com.data.entity

/**
 * One settings row; its name selects what a tap does (AgreementItemClick).
 */
data class AgreementItem(val name: String)
