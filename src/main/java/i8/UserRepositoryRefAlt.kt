package i8

/** The user repository as the screens that only hold it see it. */
interface UserRepositoryRefAlt
