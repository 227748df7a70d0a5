package storehome

class BackPressedFunction(val owner: ShelvesFragment) : () -> Unit {
    override fun invoke() {
        // The use case is notified before the activity handles back, so its cleanup runs first.
        ShelvesFragment.getShelvesUseCase(owner).onBackPressed()
        owner.activity?.onBackPressed()
    }
}
