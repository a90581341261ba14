package ru.pelraro.logic.usecase;

public interface LoadItemsUseCase<T> {
}
