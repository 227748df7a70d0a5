package storehome

class BackPressedFunction(val owner: ShelvesFragment) : () -> Unit {
    override fun invoke() {
        // The link that was not found is tracked before the activity handles back.
        owner.shelvesUseCase.trackDeeplinkNotFound()
        owner.activity?.onBackPressed()
    }
}
