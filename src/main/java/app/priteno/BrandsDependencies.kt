package app.priteno

import app.contracts.BrandsService

/**
 * Wraps the brands service for injection, mirroring PriteNoDependencies.
 */
class BrandsDependencies constructor(
        val brandsRepository: BrandsService
) {

}
