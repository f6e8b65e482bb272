package app.mapper;

import java.util.ArrayList;
import java.util.List;

import model.CalcInfo;

import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagEntity;

/**
 * Turns a stored calculator into the model the screens show: the name is the title, the alias
 * the page url, the last use date the timestamp.
 */
public final class CalculatorMapper {

    private CalculatorMapper() {
    }

    public static CalcInfo toModel(CalculatorEntity entity) {
        // Tag ids keep getTags order; an entity with no tags gives an empty list.
        List<Long> tags = new ArrayList<>();
        for (TagEntity tag : entity.getTags()) {
            tags.add(tag.getId());
        }
        return new CalcInfo(entity.getId(), entity.getName(), entity.getAlias(), entity.isFavorite(), false, entity.getUseDate(), tags);
    }

    public static List<CalcInfo> toModels(List<CalculatorEntity> entities) {
        // Sized to the input, and the output keeps the input order.
        List<CalcInfo> result = new ArrayList<>(entities.size());
        for (CalculatorEntity entity : entities) {
            result.add(toModel(entity));
        }
        return result;
    }
}
