package ru.pelraro.error_resolver.interceptor;

public class CommandFutureResult<T> {
}
