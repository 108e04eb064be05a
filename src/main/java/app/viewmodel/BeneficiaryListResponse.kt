package app.viewmodel

/** Body of the vaccination API's beneficiaries call: {"beneficiaries":[...]}. */
class BeneficiaryListResponse(val beneficiaries: List<Any>?)
