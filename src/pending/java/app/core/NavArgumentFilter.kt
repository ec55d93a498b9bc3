package app.core

import androidx.navigation.NavArgument

// Keys whose argument is set and passes neither flag check, narrowed to those the caller reports as missing
fun Map<String, NavArgument?>.filterMissingArguments(
    isArgumentMissing: (String) -> Boolean
): List<String> = this
    .filterValues { argument ->
        argument != null &&
            !argument.c() &&
            !argument.b()
    }
    .keys
    .filter(isArgumentMissing)
