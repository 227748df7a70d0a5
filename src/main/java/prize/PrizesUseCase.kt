package prize

import app.contracts.TimestampStore
import app.prize.AlraVoRepository

class PrizesUseCase(
    val prizesRepository: AlraVoRepository,
    val orderPrizeRepository: TimestampStore
)
