-- Base de datos de TestOpos Auxiliar de Enfermería: esquema y datos de ejemplo.
-- CargarBD ejecuta cada sentencia (terminada en ";" a final de línea) y guarda la versión (PRAGMA user_version).
-- Estados: 0 no iniciado, 1 iniciado, 2 completado (21 aprobado, 22 suspendido).
CREATE TABLE configuracion (clave TEXT PRIMARY KEY, valor TEXT);
CREATE TABLE app (idApp INTEGER PRIMARY KEY, nombre TEXT, rutaVersionPago TEXT, bottonColor TEXT, orden INTEGER, nombreIcono TEXT);
CREATE TABLE tema (idTema INTEGER PRIMARY KEY, tema TEXT, iconoTema TEXT NOT NULL DEFAULT '', tipoJuego INTEGER NOT NULL DEFAULT 11, estado INTEGER NOT NULL DEFAULT 0);
CREATE TABLE test (idTest INTEGER PRIMARY KEY, numero INTEGER, estado INTEGER NOT NULL DEFAULT 0);
CREATE TABLE tema_test (idRelacion INTEGER PRIMARY KEY, idTema INTEGER, numero INTEGER, estado INTEGER NOT NULL DEFAULT 0);
CREATE TABLE examen_real (idExamenReal INTEGER PRIMARY KEY, examenReal TEXT, idGrupo INTEGER NOT NULL DEFAULT 1, estado INTEGER NOT NULL DEFAULT 0);
CREATE TABLE pregunta (idPregunta INTEGER PRIMARY KEY, idTema INTEGER, idTest INTEGER, idTemaTest INTEGER, idExamenReal INTEGER NOT NULL DEFAULT -1, pregunta TEXT, respuestaA TEXT, respuestaB TEXT, respuestaC TEXT, respuestaD TEXT, respuesta TEXT, explicacion TEXT NOT NULL DEFAULT '');
CREATE TABLE estadisticas_test (id INTEGER PRIMARY KEY AUTOINCREMENT, idTest INTEGER, fecha TEXT, nota REAL, preguntasFalladas TEXT NOT NULL DEFAULT '');
CREATE TABLE estadisticas_tema_test (id INTEGER PRIMARY KEY AUTOINCREMENT, idTest INTEGER, fecha TEXT, nota REAL, preguntasFalladas TEXT NOT NULL DEFAULT '');
CREATE TABLE estadisticas_examen_real (id INTEGER PRIMARY KEY AUTOINCREMENT, idTest INTEGER, fecha TEXT, nota REAL, preguntasFalladas TEXT NOT NULL DEFAULT '');

-- La aplicación propia es la que lleva el paquete de esta aplicación en su ruta (AppDAO.getMyApp).
INSERT INTO app VALUES (1, 'TestOpos Auxiliar de Enfermería', 'https://play.google.com/store/apps/details?id=com.app.city.test.testOposAuxiliarEnfermeria', '#2E7D32', 1, 'auxiliar_enfermeria.png');
INSERT INTO app VALUES (2, 'TestOpos Celador', 'https://play.google.com/store/apps/details?id=com.app.city.test.testOposCelador', '#1565C0', 2, 'celador.png');
INSERT INTO app VALUES (3, 'TestOpos Auxiliar Administrativo', 'https://play.google.com/store/apps/details?id=com.app.city.test.testOposAuxiliarAdministrativo', '#EF6C00', 3, 'auxiliar_administrativo.png');

INSERT INTO tema (idTema, tema) VALUES (1, 'Constantes vitales');
INSERT INTO tema (idTema, tema) VALUES (2, 'Higiene y posiciones del paciente');
INSERT INTO tema (idTema, tema) VALUES (3, 'Asepsia y esterilización');
INSERT INTO tema_test (idRelacion, idTema, numero) VALUES (1, 1, 1), (2, 1, 2), (3, 2, 1), (4, 2, 2), (5, 3, 1), (6, 3, 2);
INSERT INTO test (idTest, numero) VALUES (1, 1), (2, 2), (3, 3);
INSERT INTO examen_real (idExamenReal, examenReal, idGrupo) VALUES (1, 'Examen oficial de muestra 1', 1), (2, 'Examen oficial de muestra 2', 2);

INSERT INTO pregunta VALUES (1, 1, 1, 1, -1, '¿Cuál es la frecuencia respiratoria normal de un adulto en reposo?', 'Entre 25 y 35 respiraciones por minuto', 'Entre 6 y 10 respiraciones por minuto', 'Entre 12 y 20 respiraciones por minuto', 'Entre 40 y 60 respiraciones por minuto', 'C', 'En el adulto sano en reposo la frecuencia respiratoria normal es de 12 a 20 respiraciones por minuto.');
INSERT INTO pregunta VALUES (2, 1, 2, 1, -1, '¿Cómo se denomina una frecuencia cardiaca inferior a 60 latidos por minuto en el adulto?', 'Taquicardia', 'Bradicardia', 'Arritmia', 'Taquipnea', 'B', 'La bradicardia (del griego bradys, lento) es la frecuencia cardiaca menor de 60 latidos por minuto (https://medlineplus.gov/spanish/vitalsigns.html).');
INSERT INTO pregunta VALUES (3, 1, 3, 1, -1, '¿Qué temperatura axilar se considera normal en un adulto?', 'Entre 38 y 39 ºC', 'Entre 34 y 35 ºC', 'Entre 39 y 40 ºC', 'Entre 36 y 37 ºC', 'D', '');
INSERT INTO pregunta VALUES (4, 1, 1, 2, -1, 'La tensión arterial se expresa en:', 'Latidos por minuto', 'Milímetros de mercurio (mmHg)', 'Respiraciones por minuto', 'Grados centígrados', 'B', 'La tensión arterial se mide en milímetros de mercurio.');
INSERT INTO pregunta VALUES (5, 1, 2, 2, -1, '¿Cómo se llama la ausencia de respiración?', 'Disnea', 'Apnea', 'Bradipnea', 'Ortopnea', 'B', 'La apnea es la ausencia o interrupción de la respiración.');
INSERT INTO pregunta VALUES (6, 1, 3, 2, -1, 'Se considera fiebre una temperatura corporal superior a 38 ºC.', 'Verdadero', 'Falso', NULL, NULL, 'A', 'Entre 37 y 38 ºC se habla de febrícula; por encima de 38 ºC, de fiebre.');
INSERT INTO pregunta VALUES (7, 2, 1, 3, -1, '¿En qué orden se realiza el aseo del paciente encamado?', 'De las zonas más sucias a las más limpias', 'Empezando por los pies', 'El orden es indiferente', 'De las zonas más limpias a las más sucias', 'D', 'Se lava de arriba abajo y de las zonas más limpias a las más sucias, dejando para el final la zona genital y anal.');
INSERT INTO pregunta VALUES (8, 2, 2, 3, -1, 'Al limpiar los ojos del paciente, se pasa la gasa:', 'Del ángulo externo al interno', 'Con movimientos circulares', 'Del ángulo interno al externo', 'Con la misma gasa para ambos ojos', 'C', 'Se limpia desde el lagrimal hacia fuera, con una gasa distinta para cada ojo.');
INSERT INTO pregunta VALUES (9, 2, 3, 3, -1, 'En la posición de Fowler el paciente está:', 'Tumbado boca abajo', 'Semisentado, con el cabecero elevado unos 45º', 'Acostado de lado', 'Con la cabeza más baja que los pies', 'B', '');
INSERT INTO pregunta VALUES (10, 2, 1, 4, -1, 'La posición de Trendelenburg es:', 'Decúbito prono', 'Sentado', 'Decúbito supino con la cabeza más baja que los pies', 'Decúbito lateral', 'C', 'En Trendelenburg el paciente está boca arriba con la cama inclinada de modo que la cabeza queda más baja que los pies.');
INSERT INTO pregunta VALUES (11, 2, 2, 4, -1, '¿Cada cuánto tiempo se suelen hacer los cambios posturales a un paciente encamado con riesgo de úlceras por presión?', 'Cada 12 horas', 'Una vez al día', 'Solo por la noche', 'Cada 2 o 3 horas', 'D', 'Los cambios posturales se hacen en general cada 2 o 3 horas (https://es.wikipedia.org/wiki/%C3%9Alcera_por_presi%C3%B3n).');
INSERT INTO pregunta VALUES (12, 2, 3, 4, -1, 'La higiene de manos es la medida más eficaz para prevenir las infecciones relacionadas con la asistencia sanitaria.', 'Verdadero', 'Falso', NULL, NULL, 'A', '');
INSERT INTO pregunta VALUES (13, 3, 1, 5, -1, '¿Qué agente esterilizante utiliza el autoclave?', 'Calor seco', 'Vapor de agua a presión', 'Óxido de etileno', 'Radiaciones ionizantes', 'B', 'El autoclave esteriliza con vapor de agua saturado a presión.');
INSERT INTO pregunta VALUES (14, 3, 2, 5, -1, 'La eliminación de todas las formas de vida microbiana, incluidas las esporas, se denomina:', 'Desinfección', 'Esterilización', 'Limpieza', 'Antisepsia', 'B', 'La desinfección no elimina necesariamente las esporas; la esterilización sí.');
INSERT INTO pregunta VALUES (15, 3, 3, 5, -1, 'Los antisépticos se aplican sobre:', 'Objetos inanimados', 'Suelos y superficies', 'Tejidos vivos', 'Instrumental quirúrgico', 'C', 'Los antisépticos se aplican sobre piel y mucosas; los desinfectantes, sobre objetos inanimados.');
INSERT INTO pregunta VALUES (16, 3, 1, 6, -1, 'Los controles químicos de la esterilización consisten en:', 'Esporas bacterianas', 'Los manómetros y termómetros del aparato', 'Cultivos del material esterilizado', 'Sustancias que cambian de color al alcanzarse ciertas condiciones', 'D', 'Los controles físicos son los indicadores del aparato y los biológicos, las esporas.');
INSERT INTO pregunta VALUES (17, 3, 2, 6, -1, '¿Qué microorganismo se usa como control biológico del autoclave?', 'Escherichia coli', 'Staphylococcus aureus', 'Geobacillus stearothermophilus', 'Candida albicans', 'C', 'Se usan esporas de Geobacillus stearothermophilus, muy resistentes al vapor.');
INSERT INTO pregunta VALUES (18, 3, 3, 6, -1, 'El material estéril se guarda en un lugar limpio y seco.', 'Verdadero', 'Falso', NULL, NULL, 'A', '');
INSERT INTO pregunta VALUES (19, 1, NULL, NULL, 1, 'El pulso que se palpa en la cara anterior de la muñeca es el:', 'Carotídeo', 'Radial', 'Pedio', 'Poplíteo', 'B', 'La arteria radial pasa por la cara anterior de la muñeca, del lado del pulgar.');
INSERT INTO pregunta VALUES (20, 2, NULL, NULL, 1, 'La posición de decúbito prono es:', 'Boca arriba', 'De lado', 'Sentado', 'Boca abajo', 'D', '');
INSERT INTO pregunta VALUES (21, 3, NULL, NULL, 1, '¿Cuál de los siguientes es un método de esterilización por calor seco?', 'El autoclave', 'La pasteurización', 'La estufa de Poupinel', 'El óxido de etileno', 'C', 'El autoclave usa calor húmedo y el óxido de etileno es un método químico.');
INSERT INTO pregunta VALUES (22, 1, NULL, NULL, 1, 'La hipertermia es el aumento de la temperatura corporal por encima de los valores normales.', 'Verdadero', 'Falso', NULL, NULL, 'A', '');
INSERT INTO pregunta VALUES (23, 2, NULL, NULL, 2, '¿Qué posición se recomienda para administrar un enema de limpieza?', 'Decúbito prono', 'Sims (decúbito lateral izquierdo)', 'Trendelenburg', 'Fowler', 'B', 'En decúbito lateral izquierdo el líquido avanza mejor por el colon descendente.');
INSERT INTO pregunta VALUES (24, 1, NULL, NULL, 2, '¿Con qué aparato se mide la tensión arterial?', 'Pulsioxímetro', 'Termómetro', 'Otoscopio', 'Esfigmomanómetro', 'D', '');
INSERT INTO pregunta VALUES (25, 3, NULL, NULL, 2, 'La asepsia es:', 'La eliminación de microorganismos de los tejidos vivos', 'La limpieza con agua y jabón', 'El conjunto de medidas que impiden la llegada de microorganismos a un medio', 'El uso de antibióticos', 'C', 'La antisepsia actúa sobre tejidos vivos; la asepsia evita la contaminación.');
INSERT INTO pregunta VALUES (26, 2, NULL, NULL, 2, 'La cama que se hace con el paciente acostado en ella se llama:', 'Cama abierta', 'Cama ocupada', 'Cama cerrada', 'Cama quirúrgica', 'B', '');
-- Pregunta de ordenación (Ordenacion): la respuesta son los términos en orden separados por " - "; "*" marca el que se da colocado.
INSERT INTO pregunta VALUES (27, 2, 3, NULL, -1, 'Ordena los pasos del lavado de manos:', '*Mojar - Aclarar - Enjabonar - Frotar - Secar', '*Mojar - Enjabonar - Frotar - Aclarar - Secar', '*Mojar - Frotar - Enjabonar - Secar - Aclarar', '*Mojar - Enjabonar - Secar - Frotar - Aclarar', 'B', 'Se mojan las manos, se aplica jabón, se frotan todas sus superficies, se aclaran con agua y se secan con una toalla desechable.');
